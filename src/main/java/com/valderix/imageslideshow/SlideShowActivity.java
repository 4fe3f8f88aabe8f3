package com.valderix.imageslideshow;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * Plays the images of the first folder that MainActivity passes. The retained TaskFragment scans
 * the folder; then the images show one by one, moving on after the delay or on a tap.
 */
public class SlideShowActivity extends AppCompatActivity implements TaskFragment.TaskCallbacks {

    private static final String TAG_TASK_FRAGMENT = "task_fragment";
    private static final String STATE_IMAGES = "images";
    private static final String STATE_POSITION = "position";

    @BindView(R.id.iv_image) ImageView iv_image;
    @BindView(R.id.tv_filename) TextView tv_filename;
    @BindView(R.id.progressBar) ProgressBar progressBar;

    private boolean mLoop;
    private int mDelay;
    private ArrayList<ImageInfo> mImages;
    private int mPosition;

    private final Handler mHandler = new Handler();
    private final Runnable mNextImage = new Runnable() {
        @Override
        public void run() {
            showNextImage();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slideshow_activity);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        mLoop = extras.getBoolean("loopslideshow");
        mDelay = extras.getInt("slideshowdelay");
        tv_filename.setVisibility(extras.getBoolean("showfilename") ? View.VISIBLE : View.GONE);

        // auto scale type: 0 = off (as is), 1 = fit, 2 = fill
        ImageView.ScaleType[] scaletypes = {ImageView.ScaleType.CENTER, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.CENTER_CROP};
        iv_image.setScaleType(scaletypes[extras.getInt("scaletype")]);

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNextImage();
            }
        });

        // After a configuration change the retained fragment is found again; a scan that has
        // already ended left its result in the saved state.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_TASK_FRAGMENT) == null) {
            Bundle args = new Bundle();
            args.putString("frag_pathname", extras.getStringArrayList("pathname").get(0));
            args.putBoolean("frag_inclsubfolder", extras.getBoolean("inclsubfolder"));
            args.putBoolean("frag_randomorder", extras.getBoolean("randomorder"));
            TaskFragment taskFragment = new TaskFragment();
            taskFragment.setArguments(args);
            fm.beginTransaction().add(taskFragment, TAG_TASK_FRAGMENT).commit();
        } else if (savedInstanceState != null && savedInstanceState.containsKey(STATE_IMAGES)) {
            mPosition = savedInstanceState.getInt(STATE_POSITION);
            onPostExecute((ArrayList<ImageInfo>) savedInstanceState.getSerializable(STATE_IMAGES));
        } else {
            // The scan is still running and now reports here.
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mImages != null) {
            outState.putSerializable(STATE_IMAGES, mImages);
            outState.putInt(STATE_POSITION, mPosition);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mNextImage);
    }

    private void showImage(int position) {
        mPosition = position;
        ImageInfo image = mImages.get(position);
        iv_image.setImageURI(Uri.parse(image.getUri()));
        tv_filename.setText(image.getFilename());
        if (mDelay > 0) {
            mHandler.postDelayed(mNextImage, mDelay * 1000L);
        }
    }

    /**
     * After the last image the show starts over when looping, else the screen closes. A tap before
     * the scan has ended does nothing.
     */
    private void showNextImage() {
        mHandler.removeCallbacks(mNextImage);
        if (mImages == null || mImages.isEmpty()) {
            return;
        }
        if (mPosition + 1 < mImages.size()) {
            showImage(mPosition + 1);
        } else if (mLoop) {
            showImage(0);
        } else {
            finish();
        }
    }

    @Override
    public void onPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressUpdate(int imagesFound) {
        progressBar.setProgress(imagesFound);
    }

    @Override
    public void onCancelled() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPostExecute(ArrayList<ImageInfo> imglist) {
        progressBar.setVisibility(View.GONE);
        mImages = imglist;
        if (imglist.isEmpty()) {
            tv_filename.setVisibility(View.VISIBLE);
            tv_filename.setText(R.string.no_images);
        } else {
            showImage(mPosition);
        }
    }
}
