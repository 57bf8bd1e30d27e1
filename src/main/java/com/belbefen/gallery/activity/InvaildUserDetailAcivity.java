/*
 * Shows the files of a fixed users directory in a two-column grid and deletes them when the user
 * backs out. LoadUsersTask fills the static userPaths off the main thread, then attaches the
 * adapter. The unlocked flag guards the screen: onPause clears it, and onResume sends the user to
 * PasswordActivity and finishes unless the flag was set again first. Only a RESULT_OK return for
 * request 201 sets it again, through onActivityResult.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.InvaildUserAdapter;
import com.belbefen.gallery.utils.AppPreferences;

import java.io.File;
import java.util.ArrayList;

public class InvaildUserDetailAcivity extends AppCompatActivity {

    @BindView(R.id.rv_user)
    RecyclerView rv_user;
    InvaildUserAdapter userAdapter;
    /**
     * Static, so it outlives the activity; it is cleared on create (a rotation loads anew), on
     * back and on the re-lock. Each LoadUsersTask appends, so loading twice without a clear lists
     * every file twice.
     */
    public static ArrayList<String> userPaths = new ArrayList<>();
    Context context;
    AppPreferences settings;
    /**
     * Starts true so the first onResume after onCreate does not redirect.
     */
    boolean unlocked = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        settings = new AppPreferences(context);
        setTheme(settings.getAppTheme());
        setContentView(R.layout.activity_invaild_user_detail_acivity);
        ButterKnife.bind(this);
        rv_user.setLayoutManager(new GridLayoutManager(context, 2));
        userPaths.clear();
        new LoadUsersTask().execute();
    }
    @Override
    public void onBackPressed() {
        userPaths.clear();
        // The list is cleared and the delete task started just before finishing, so the task runs
        // on after the activity is gone. File.delete removes a subdirectory entry only if it is
        // empty.
        new DeleteUsersTask().execute();
        Intent intent = new Intent(context, PrivateActivtiy.class);
        // CLEAR_TOP closes any activities above an existing PrivateActivtiy instance in the task
        // instead of stacking a new one over them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack(){
        onBackPressed();
    }

    public class LoadUsersTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            File file = new File("/storage/emulated/0/Android/data/com.dln.safegallery/cache/users");
            // listFiles returns null when the directory is missing or unreadable, which leaves the
            // list empty.
            File[] files = file.listFiles();
            if(files != null){
                for (int i = 0; i < files.length; i++) {
                    userPaths.add(files[i].getAbsolutePath());
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showUsers(result);
        }

        private void showUsers(Void result) {
            // The adapter gets the static list itself, built after doInBackground has finished
            // appending.
            userAdapter = new InvaildUserAdapter(context, userPaths);
            rv_user.setAdapter(userAdapter);
        }
    }

    public class DeleteUsersTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            File file = new File("/storage/emulated/0/Android/data/com.dln.safegallery/cache/users");
            File[] files = file.listFiles();
            if(files != null){
                for (int i = 0; i < files.length; i++) {
                    files[i].delete();
                }
            }
            return null;
        }

    }

    /**
     * The true set here is overwritten by onPause once UserPhotoActivity covers this screen.
     * Passing the check on return therefore depends on onActivityResult.
     */
    public void openUserPhoto(int position){
        unlocked = true;
        startActivityForResult(new Intent(context, UserPhotoActivity.class).putExtra("pos", position), 201);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers the result before onResume, so a RESULT_OK return sets the flag in
        // time. Any other result leads to the password screen.
        if((requestCode == 201) && (resultCode == RESULT_OK)){
            unlocked = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back without an unlock in between asks for the password again
        if (unlocked == false){
            Intent intent = new Intent(context, PasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            userPaths.clear();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause arms the check, so switching apps and coming back also leads to
        // PasswordActivity.
        unlocked = false;
    }
}
