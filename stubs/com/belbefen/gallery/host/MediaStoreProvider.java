// The host's stand-in for Android's media-store provider (authority "media"), written for this
// project. Robolectric has no media store, so the start harness and the tests register this one.
// It answers MediaStore.Images.Media / MediaStore.Video.Media queries from the files under
// Environment.getExternalStorageDirectory(), as the app's queries use them (no selection, a
// "column ASC|DESC" sort order), and takes the insert / write / update / delete steps of
// MediaStore.Images.Media.insertImage.
package com.belbefen.gallery.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MediaStoreProvider extends ContentProvider {
    private static final int IMAGES = 1;
    private static final int IMAGE_ID = 2;
    private static final int VIDEOS = 3;
    private static final int VIDEO_ID = 4;

    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov");
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("bmp", "image/bmp");
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("webm", "video/webm");
        MIME_TYPES.put("avi", "video/avi");
        MIME_TYPES.put("mov", "video/quicktime");
    }

    private static final String[] IMAGE_COLUMNS = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT
    };
    private static final String[] VIDEO_COLUMNS;

    static {
        VIDEO_COLUMNS = Arrays.copyOf(IMAGE_COLUMNS, IMAGE_COLUMNS.length + 1);
        VIDEO_COLUMNS[IMAGE_COLUMNS.length] = MediaStore.MediaColumns.DURATION;
    }

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    /** Ids of inserted items whose writer has not finished (is_pending = 1); queries leave them out. */
    private final Set<Long> pendingIds = Collections.synchronizedSet(new HashSet<Long>());

    @Override
    public boolean onCreate() {
        // "*" is the volume: external, external_primary.
        matcher.addURI(MediaStore.AUTHORITY, "*/images/media", IMAGES);
        matcher.addURI(MediaStore.AUTHORITY, "*/images/media/#", IMAGE_ID);
        matcher.addURI(MediaStore.AUTHORITY, "*/video/media", VIDEOS);
        matcher.addURI(MediaStore.AUTHORITY, "*/video/media/#", VIDEO_ID);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        if (selection != null) {
            throw new IllegalArgumentException("This media-store stand-in takes no selection: " + selection);
        }
        boolean video = match == VIDEOS || match == VIDEO_ID;
        String[] columns = projection != null ? projection : video ? VIDEO_COLUMNS : IMAGE_COLUMNS;
        List<String> known = Arrays.asList(video ? VIDEO_COLUMNS : IMAGE_COLUMNS);
        for (String column : columns) {
            if (!known.contains(column)) {
                throw new IllegalArgumentException("no such column: " + column);
            }
        }
        List<File> files;
        if (match == IMAGE_ID || match == VIDEO_ID) {
            File file = findById(ContentUris.parseId(uri), video);
            files = file != null ? Collections.singletonList(file) : Collections.<File>emptyList();
        } else {
            files = new ArrayList<>();
            collect(Environment.getExternalStorageDirectory(), video ? VIDEO_EXTENSIONS : IMAGE_EXTENSIONS, files);
            files.removeIf(file -> pendingIds.contains(idOf(file)));
        }
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            files = new ArrayList<>(files);
            Collections.sort(files, comparator(sortOrder, known));
        }
        MatrixCursor cursor = new MatrixCursor(columns, files.size());
        for (File file : files) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(file, columns[i]);
            }
            cursor.addRow(row);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = match(uri);
        if (match == IMAGES || match == VIDEOS) {
            return match == IMAGES ? "vnd.android.cursor.dir/image" : "vnd.android.cursor.dir/video";
        }
        File file = findById(ContentUris.parseId(uri), match == VIDEO_ID);
        return file != null ? MIME_TYPES.get(extension(file)) : null;
    }

    /**
     * Creates an empty file for the new item, in values' relative_path or else Pictures/ (images) or
     * Movies/ (videos), named by _display_name with an extension from mime_type, and returns its uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        if (match != IMAGES && match != VIDEOS) {
            throw new UnsupportedOperationException("insert into " + uri);
        }
        boolean video = match == VIDEOS;
        String folderPath = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (folderPath == null) {
            folderPath = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        }
        File folder = new File(Environment.getExternalStorageDirectory(), folderPath);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (name == null) {
            name = video ? "Video" : "Image";
        }
        String mimeType = values.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        String extension = mimeType != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) : null;
        if (extension == null) {
            extension = video ? "mp4" : "jpg";
        }
        String baseName = (video ? VIDEO_EXTENSIONS : IMAGE_EXTENSIONS).contains(extension(new File(name)))
                ? name : name + "." + extension;
        File file = new File(folder, baseName);
        int dot = baseName.lastIndexOf('.');
        for (int n = 1; file.exists(); n++) {
            file = new File(folder, baseName.substring(0, dot) + " (" + n + ")" + baseName.substring(dot));
        }
        try {
            if (!folder.isDirectory() && !folder.mkdirs() || !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        long id = idOf(file);
        Integer pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
        if (pending != null && pending == 1) {
            pendingIds.add(id);
        }
        Uri itemUri = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(uri, null);
        return itemUri;
    }

    /** Only is_pending can change, on one item; returns the number of items changed. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        if (match != IMAGE_ID && match != VIDEO_ID || selection != null
                || values.size() != 1 || !values.containsKey(MediaStore.MediaColumns.IS_PENDING)) {
            throw new UnsupportedOperationException("update " + uri + " with " + values);
        }
        long id = ContentUris.parseId(uri);
        if (findById(id, match == VIDEO_ID) == null) {
            return 0;
        }
        Integer pending = values.getAsInteger(MediaStore.MediaColumns.IS_PENDING);
        if (pending != null && pending == 1) {
            pendingIds.add(id);
        } else {
            pendingIds.remove(id);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    /** Deletes one item's file; returns the number of items deleted. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        if (match != IMAGE_ID && match != VIDEO_ID || selection != null) {
            throw new UnsupportedOperationException("delete " + uri);
        }
        long id = ContentUris.parseId(uri);
        File file = findById(id, match == VIDEO_ID);
        if (file == null || !file.delete()) {
            return 0;
        }
        pendingIds.remove(id);
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int match = match(uri);
        File file = match == IMAGE_ID || match == VIDEO_ID ? findById(ContentUris.parseId(uri), match == VIDEO_ID) : null;
        if (file == null) {
            throw new FileNotFoundException("no media item " + uri);
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    private int match(Uri uri) {
        int match = matcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown media uri " + uri);
        }
        return match;
    }

    /**
     * Adds the media files under folder, skipping hidden files and folders (such as the vault's
     * .Galleryvault) and folders holding a .nomedia file, as the media scanner does.
     */
    private static void collect(File folder, List<String> extensions, List<File> out) {
        File[] children = folder.listFiles();
        if (children == null || new File(folder, ".nomedia").exists()) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, extensions, out);
            } else if (extensions.contains(extension(child))) {
                out.add(child);
            }
        }
    }

    private static File findById(long id, boolean video) {
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), video ? VIDEO_EXTENSIONS : IMAGE_EXTENSIONS, files);
        for (File file : files) {
            if (idOf(file) == id) {
                return file;
            }
        }
        return null;
    }

    /** A file's id is derived from its path, so it stays the same from one query to the next. */
    private static long idOf(File file) {
        return file.getAbsolutePath().hashCode() & 0x7fffffffL;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static Object value(File file, String column) {
        String name = file.getName();
        File folder = file.getParentFile();
        switch (column) {
            case MediaStore.MediaColumns._ID:
                return idOf(file);
            case MediaStore.MediaColumns.DATA:
                return file.getAbsolutePath();
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return name;
            case MediaStore.MediaColumns.TITLE:
                return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
            case MediaStore.MediaColumns.BUCKET_ID:
                return (long) folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode();
            case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME:
                return folder.getName();
            case MediaStore.MediaColumns.DATE_TAKEN:
                return file.lastModified();
            case MediaStore.MediaColumns.DATE_ADDED:
            case MediaStore.MediaColumns.DATE_MODIFIED:
                return file.lastModified() / 1000;
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            case MediaStore.MediaColumns.MIME_TYPE:
                return MIME_TYPES.get(extension(file));
            case MediaStore.MediaColumns.WIDTH:
            case MediaStore.MediaColumns.HEIGHT:
                return dimension(file, column.equals(MediaStore.MediaColumns.WIDTH));
            case MediaStore.MediaColumns.DURATION:
                return videoMetadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION);
            default:
                throw new IllegalArgumentException("no such column: " + column);
        }
    }

    private static long dimension(File file, boolean width) {
        if (VIDEO_EXTENSIONS.contains(extension(file))) {
            return videoMetadata(file, width ? MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                    : MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return Math.max(0, width ? options.outWidth : options.outHeight);
    }

    /** The number the retriever reads for key, or 0 when the file can't be read. */
    private static long videoMetadata(File file, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(key);
            return value != null ? Long.parseLong(value) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // Nothing is left to free.
            }
        }
    }

    /**
     * Orders files by a sort order of "column [ASC|DESC]" terms joined by commas; the columns need
     * not be in the projection (the app sorts by datetaken while asking for _data only).
     */
    private static Comparator<File> comparator(String sortOrder, List<String> known) {
        Comparator<File> result = null;
        for (String term : sortOrder.split(",")) {
            String[] parts = term.trim().split("\\s+");
            String column = parts[0];
            if (!known.contains(column)) {
                throw new IllegalArgumentException("no such column: " + column);
            }
            Comparator<File> byColumn = (a, b) -> compareValues(value(a, column), value(b, column));
            if (parts.length > 1 && parts[1].equalsIgnoreCase("DESC")) {
                byColumn = byColumn.reversed();
            }
            result = result == null ? byColumn : result.thenComparing(byColumn);
        }
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}
