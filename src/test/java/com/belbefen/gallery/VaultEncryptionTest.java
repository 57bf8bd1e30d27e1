/*
 * Checks one round trip through the vault store: encryptToFolder writes the picture as
 * .Galleryvault/Private/<gallery folder>/<name>.enc with bytes that differ from the source, and
 * FileEncryptor.decryptFile with GalleryFileUtils.getEncryptKey turns that file back into the
 * exact original bytes.
 */
package com.belbefen.gallery;

import android.graphics.Color;
import android.os.Environment;

import com.belbefen.gallery.utils.FileEncryptor;
import com.belbefen.gallery.utils.GalleryFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class VaultEncryptionTest {

    @Test
    public void fileEncryptedIntoTheVaultDecryptsToTheSameBytes() throws Exception {
        File picture = Host.picture("Camera", "beach.jpg", Color.RED);
        byte[] original = Files.readAllBytes(picture.toPath());

        File encrypted = new File(GalleryFileUtils.encryptToFolder(RuntimeEnvironment.getApplication(), picture.getPath()));

        assertEquals(new File(Environment.getExternalStorageDirectory(), ".Galleryvault/Private/Camera/beach.jpg.enc"), encrypted);
        assertFalse(Arrays.equals(original, Files.readAllBytes(encrypted.toPath())));
        // The key is fetched again from GalleryFileUtils rather than passed along, so a match
        // shows that the writer and this reader use the same key; the output goes beside the .enc
        // file under its plain name.
        File decrypted = new File(encrypted.getParentFile(), "beach.jpg");
        FileEncryptor.decryptFile(GalleryFileUtils.getEncryptKey(), encrypted, decrypted);
        assertArrayEquals(original, Files.readAllBytes(decrypted.toPath()));
    }
}
