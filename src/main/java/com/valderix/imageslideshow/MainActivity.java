/*
 * Lists the stored slideshows and routes user actions on them. Tapping a row starts
 * SlideShowActivity with that entry's settings in a Bundle. The row's second click target opens
 * EditSlideShowActivity with the entry; the empty message, the floating button and the add menu
 * item open it with no entry. Rows come from MainViewModel's LiveData, observed at the end of
 * onCreate. Deletes, undo and reordering go back through the view model, and the observer then
 * refreshes the adapter. While a row is dragged, its new order lives only in the adapter until the
 * drag ends.
 */
package com.valderix.imageslideshow;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valderix.imageslideshow.data.InjectorUtils;
import com.valderix.imageslideshow.data.SlideShowEntry;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Bundle key for the Serializable entry passed by editSlideShow; addSlideShow starts the same
     * screen without this extra.
     */
    public static final String SLIDE_SHOW_EXTRA = "KEY_SLIDE_SHOW";
    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tv_empty_message) TextView tv_empty_message;
    @BindView(R.id.rv_slideshow_list) RecyclerView rv_slideshow_list;

    @BindView(R.id.fab) FloatingActionButton fab;

    /**
     * Assigned at the end of onCreate, after the touch callbacks that use it are built; those
     * callbacks run only on later gestures, so it is set by then.
     */
    private MainViewModel mViewModel;
    private SlideshowListAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // The empty-state text doubles as a button for creating the first slideshow.
        tv_empty_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSlideShow();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSlideShow();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_slideshow_list.setLayoutManager(layoutManager);
        // The list's own size does not depend on its contents, so adapter changes need no relayout
        // of the RecyclerView itself.
        rv_slideshow_list.setHasFixedSize(true);
        mAdapter = new SlideshowListAdapter();

        // The adapter reports two kinds of click: one starts the slideshow and the other opens it
        // for editing.
        mAdapter.setOnItemClickListener(new SlideshowListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(SlideShowEntry slideshow) {
                startSlideShow(slideshow);
            }

            @Override
            public void onViewClicked(SlideShowEntry slideShowEntry) {
                editSlideShow(slideShowEntry);
            }
        });


        rv_slideshow_list.setAdapter(mAdapter);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

                // Rows drag vertically and swipe horizontally; onSwiped ignores the direction, so
                // a swipe either way deletes.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder sourceViewHolder, @NonNull RecyclerView.ViewHolder targetViewHolder) {
                // Allow swapping of items only if they're of the same type.
                if (sourceViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
                    return false;
                }
                // Only the adapter's order changes here. The view model gets the new order when
                // the drag ends, in clearView: a stored change would replace the list mid-drag.
                mAdapter.onItemMove(sourceViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
                // Returning true tells the helper the swap happened, so the drag continues from
                // the new position.
                return true;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Called once the item's interaction ends, so the order is saved once per gesture
                // rather than once per swap step.
                mViewModel.saveSlideshowOrder(mAdapter.getSlideshows());
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

                // Position of the swiped item
                final int position = viewHolder.getAdapterPosition();
                // The slideshow shown at that position
                final SlideShowEntry slideshow = mAdapter.getSlideShowAt(position);

                // Only storage is changed here; the adapter's list is replaced when the LiveData
                // observer receives the updated rows.
                mViewModel.deleteSlideshow(slideshow);      // Delete the slideshow

                // Create a new Snackbar
                Snackbar snackbar =Snackbar.make(rv_slideshow_list, R.string.slideshow_deleted, Snackbar.LENGTH_LONG)
                        .setAction(getString(R.string.undo), new View.OnClickListener() {  // Undo button listener
                            @Override
                            public void onClick(View view) {  // Restoring is handled in onDismissed
                            }
                        });

                // Restore the slideshow if the snackbar is dismissed through UNDO
                snackbar.addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Any other dismissal, such as timeout or swiping the snackbar away,
                        // leaves the deletion in place.
                        if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {  // If it's dismissed because of UNDO being pressed
                            mViewModel.insertSlideshow(slideshow);   // Then re-insert the slideshow
                            // Puts the entry back at the index captured when it was swiped. For
                            // example, a row swiped from position 2 returns to position 2.
                            mAdapter.insertSlideShowAt(position, slideshow);   // And insert in the position
                            mAdapter.notifyItemInserted(position);
                        }
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                    }
                }).show();
            }
        });

        // Attach the ItemTouchHelper to the recyclerView
        itemTouchHelper.attachToRecyclerView(rv_slideshow_list);


        MainViewModelFactory factory = InjectorUtils.provideMainActivityViewModelFactory(this.getApplicationContext());
        mViewModel = ViewModelProviders.of(this, factory).get(MainViewModel.class);
        // The observer is tied to this activity's lifecycle, so it receives lists only while the
        // activity is started and is removed when it is destroyed.
        mViewModel.getSlideshows().observe(this, new Observer<List<SlideShowEntry>>() {
            @Override
            public void onChanged(@Nullable List<SlideShowEntry> slideShowEntries) {
                mAdapter.setSlideshows(slideShowEntries);

                // make empty message visible if there are no slideshows
                tv_empty_message.setVisibility(slideShowEntries.size() > 0 ? View.GONE : View.VISIBLE);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item still falls through to super, whose result is returned; unknown ids go
        // straight to super.
        switch (item.getItemId()) {
            case R.id.action_add_new:
                addSlideShow();
                break;
            case R.id.action_set_default:
                setDefaults();
                break;
            case R.id.action_delete_all:
                deleteAllSlideshows();
                break;
            case R.id.action_about:
                showAbout();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void startSlideShow(SlideShowEntry slideshow) {

        ArrayList<String> folderlist = slideshow.getFolderlist();

        // An entry with no folders does not launch; a snackbar offers an Edit action that opens
        // the entry instead.
        boolean isEmpty = slideshow.getFolderlist().size() <= 0;
        if (!isEmpty) {
            Uri folder = Uri.parse(folderlist.get(0));
            // Takes a persistable read grant on the first folder only. This call throws a
            // SecurityException if that URI was not granted with a persistable flag.
            getContentResolver().takePersistableUriPermission(folder, Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Bundle bundle = new Bundle();

            // These string keys are the only link to the slideshow screen's settings, so a rename
            // here must also be made where they are read.
            bundle.putStringArrayList("pathname", folderlist);
            // A foldertype above 0 means subfolders are included; 0 or below means the top folder
            // only.
            bundle.putBoolean("inclsubfolder", slideshow.getFoldertype() > 0);
            bundle.putBoolean("loopslideshow", slideshow.isEnableloop());
            bundle.putBoolean("randomorder", slideshow.isEnablerandom());
            bundle.putInt("scaletype", slideshow.getImagefitfill());
            bundle.putBoolean("showfilename", slideshow.isShowfilename());
            bundle.putInt("slideshowdelay", slideshow.getSlideshowdelay());

            Intent intent = new Intent(this, SlideShowActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else {
           Snackbar.make(rv_slideshow_list, getString(R.string.error_empty_folder), Snackbar.LENGTH_LONG)
                    .setAction(R.string.edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                          editSlideShow(slideshow);
                        }
                    }).show();

        }

    }

    private void addSlideShow() {
        Intent mainintent = new Intent(this, EditSlideShowActivity.class);
        startActivity(mainintent);
    }

    private void editSlideShow(SlideShowEntry slideshow) {
        Intent mainintent = new Intent(this, EditSlideShowActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(SLIDE_SHOW_EXTRA, slideshow);
        mainintent.putExtras(bundle);

        startActivity(mainintent);

    }

    /**
     * Nothing is deleted unless the user confirms; the No button has no listener and only closes
     * the dialog.
     */
    private void deleteAllSlideshows() {
        // Prompt the user to confirm whether all data should be deleted
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_delete_all))
                .setMessage(getString(R.string.delete_confirmation))
                .setIcon(getDrawable(R.drawable.ic_warning))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The observer then receives an empty list, which shows the empty message.
                        mViewModel.deleteAll();
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();

    }

    private void showAbout(){
        Intent mainintent = new Intent(this, AboutActivity.class);
        startActivity(mainintent);
    }

    private void setDefaults() {
        Intent mainintent = new Intent(this, SetDefaultsActivity.class);
        startActivity(mainintent);
    }

}
