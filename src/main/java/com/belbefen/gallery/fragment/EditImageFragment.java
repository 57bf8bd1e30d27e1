/*
 * Fragment with three seek bars whose positions it maps to brightness, contrast and saturation
 * values for an EditImageListener, and which also reports when a drag starts and ends. Calls reach
 * the listener only once setListener has been given one.
 */
package com.belbefen.gallery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;

public class EditImageFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    private EditImageListener listener;
    @BindView(R.id.seekbar_brightness)
    SeekBar seekBarBrightness;
    @BindView(R.id.seekbar_contrast)
    SeekBar seekBarContrast;
    @BindView(R.id.seekbar_saturation)
    SeekBar seekBarSaturation;

    public interface EditImageListener {
        void onBrightnessChanged(int brightness);

        void onContrastChanged(float contrast);

        void onSaturationChanged(float saturation);

        void onTouchEnd();

        void onTouchStart();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_image, container, false);
        ButterKnife.bind(this, view);
        // Each bar starts at its neutral point: brightness 100 of 200, contrast 0 of 20,
        // saturation 10 of 30.
        this.seekBarBrightness.setMax(200);
        this.seekBarBrightness.setProgress(100);
        this.seekBarContrast.setMax(20);
        this.seekBarContrast.setProgress(0);
        this.seekBarSaturation.setMax(30);
        this.seekBarSaturation.setProgress(10);
        // Listeners are attached after the starting values are set, so those values are not
        // reported.
        this.seekBarBrightness.setOnSeekBarChangeListener(this);
        this.seekBarContrast.setOnSeekBarChangeListener(this);
        this.seekBarSaturation.setOnSeekBarChangeListener(this);
        return view;
    }

    /**
     * Needs the view to exist; each bar that moves fires onProgressChanged, so the listener gets
     * the neutral values.
     */
    public void resetSeekBars() {
        this.seekBarBrightness.setProgress(100);
        this.seekBarContrast.setProgress(0);
        this.seekBarSaturation.setProgress(10);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(EditImageListener listener) {
        this.listener = listener;
    }

    /**
     * fromUser is ignored, so changes made in code are reported like drags.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.listener != null) {
            if (seekBar.getId() == R.id.seekbar_brightness) {
                // Maps 0 to 200 onto -100 to 100; progress 150 gives 50.
                this.listener.onBrightnessChanged(progress - 100);
            }
            if (seekBar.getId() == R.id.seekbar_contrast) {
                // Maps 0 to 20 onto 1.0 to 3.0; progress 0 gives 1.0 and progress 5 gives 1.5.
                this.listener.onContrastChanged(0.1f * (progress + 10));
            }
            if (seekBar.getId() == R.id.seekbar_saturation) {
                // Maps 0 to 30 onto 0.0 to 3.0; the starting value 10 gives 1.0.
                this.listener.onSaturationChanged(0.1f * progress);
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            this.listener.onTouchStart();
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            this.listener.onTouchEnd();
        }
    }
}
