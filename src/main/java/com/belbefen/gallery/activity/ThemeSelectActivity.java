/*
 * Lets the user pick one of twelve app themes from a grid of image views and stores the choice.
 * onCreate reads the stored theme through AppPreferences, applies it, binds the views and puts a
 * check mark on the matching view via highlightTheme. A tap on any of the twelve views goes to
 * onClickThm1, which maps the view's tag number to a style, saves it, returns RESULT_OK and closes
 * the screen. The back button leaves without saving anything.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppPreferences;

public class ThemeSelectActivity extends AppCompatActivity {
    /**
     * All twelve theme views are filled in by ButterKnife.bind in onCreate; they are null before
     * that call.
     */
    @BindView(R.id.theme1)
    ImageView theme1;
    @BindView(R.id.theme10)
    ImageView theme10;
    @BindView(R.id.theme11)
    ImageView theme11;
    @BindView(R.id.theme12)
    ImageView theme12;
    @BindView(R.id.theme2)
    ImageView theme2;
    @BindView(R.id.theme3)
    ImageView theme3;
    @BindView(R.id.theme4)
    ImageView theme4;
    @BindView(R.id.theme5)
    ImageView theme5;
    @BindView(R.id.theme6)
    ImageView theme6;
    @BindView(R.id.theme7)
    ImageView theme7;
    @BindView(R.id.theme8)
    ImageView theme8;
    @BindView(R.id.theme9)
    ImageView theme9;
    /**
     * Set to this activity in onCreate and used only to construct themeManager.
     */
    Context context;
    /**
     * Created in onCreate before the first getAppTheme call; onClickThm1 depends on it already
     * being set.
     */
    AppPreferences themeManager;

    /**
     * Shows the check drawable on exactly one of the twelve views and clears the other eleven with
     * setImageResource(0), which removes their image. Each branch sets all twelve views, so the
     * result does not depend on what was shown before. For example, R.style.AppTheme5 checks
     * theme5 and clears theme1 to theme4 and theme6 to theme12.
     */
    private void highlightTheme(int theme) {
        switch (theme) {
            // The cases compare against style resource ids, the same values onClickThm1 stores, so
            // a saved choice maps straight back to its view.
            case R.style.AppTheme10:
                this.theme10.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme11:
                this.theme11.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme12:
                this.theme12.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                return;
            case R.style.AppTheme2:
                this.theme2.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme3:
                this.theme3.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme4:
                this.theme4.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme5:
                this.theme5.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme6:
                this.theme6.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme7:
                this.theme7.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme8:
                this.theme8.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            case R.style.AppTheme9:
                this.theme9.setImageResource(R.drawable.ic_check);
                this.theme1.setImageResource(0);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
            // Covers AppTheme1 and any value not listed above, so a stored value that is none of
            // the other eleven styles shows theme1 as checked.
            default:
                this.theme1.setImageResource(R.drawable.ic_check);
                this.theme2.setImageResource(0);
                this.theme3.setImageResource(0);
                this.theme4.setImageResource(0);
                this.theme5.setImageResource(0);
                this.theme6.setImageResource(0);
                this.theme7.setImageResource(0);
                this.theme8.setImageResource(0);
                this.theme9.setImageResource(0);
                this.theme10.setImageResource(0);
                this.theme11.setImageResource(0);
                this.theme12.setImageResource(0);
                return;
        }
    }

    /**
     * onBackPressed finishes the activity without any setResult call, so the caller receives
     * RESULT_CANCELED and the stored theme is unchanged.
     */
    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    /**
     * A single handler serves all twelve views; which theme is chosen comes from the clicked
     * view's tag, not from its id.
     */
    @OnClick({R.id.theme1, R.id.theme2, R.id.theme3, R.id.theme4, R.id.theme5, R.id.theme6,
            R.id.theme7, R.id.theme8, R.id.theme9, R.id.theme10, R.id.theme11, R.id.theme12})
    public void onClickThm1(ImageView imageView) {
        int theme;
        // Each theme view's tag must be decimal text. A null tag makes toString throw
        // NullPointerException, and non-numeric text makes parseInt throw NumberFormatException.
        // For example, tag "7" selects R.style.AppTheme7.
        switch (Integer.parseInt(imageView.getTag().toString())) {
            case 2:
                theme = R.style.AppTheme2;
                break;
            case 3:
                theme = R.style.AppTheme3;
                break;
            case 4:
                theme = R.style.AppTheme4;
                break;
            case 5:
                theme = R.style.AppTheme5;
                break;
            case 6:
                theme = R.style.AppTheme6;
                break;
            case 7:
                theme = R.style.AppTheme7;
                break;
            case 8:
                theme = R.style.AppTheme8;
                break;
            case 9:
                theme = R.style.AppTheme9;
                break;
            case 10:
                theme = R.style.AppTheme10;
                break;
            case 11:
                theme = R.style.AppTheme11;
                break;
            case 12:
                theme = R.style.AppTheme12;
                break;
            // Tag 1 lands here, and so does any number outside 2 to 12, such as 0 or 13; all of
            // them store AppTheme1.
            default:
                theme = R.style.AppTheme1;
                break;
        }
        // The choice is saved before setResult and finish, so it is stored even though this screen
        // closes right afterwards.
        this.themeManager.setAppTheme(theme);
        // The launching intent is passed back as the result data.
        setResult(RESULT_OK, getIntent());
        // Closing directly means the check marks are never redrawn for the new choice; the screen
        // is not shown again after this.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.themeManager = new AppPreferences(this.context);
        // setTheme has to come before setContentView so that the inflated layout uses the stored
        // theme's attributes; views that are already inflated are not restyled.
        setTheme(this.themeManager.getAppTheme());
        setContentView(R.layout.activity_theme_select);
        // bind must run before highlightTheme, which dereferences all twelve theme fields.
        ButterKnife.bind(this);
        // Highlights the same stored value that was applied as the theme above.
        highlightTheme(this.themeManager.getAppTheme());
    }
}
