package com.valderix.imageslideshow;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.provider.DocumentFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Retained fragment that runs the folder scan once and reports to the hosting Activity through
 * TaskCallbacks, so a configuration change does not restart the scan.
 */
public class TaskFragment extends Fragment {

    /**
     * Callback interface through which the fragment can report the task's
     * progress and results back to the Activity.
     */
    interface TaskCallbacks {
        void onPreExecute();
        void onProgressUpdate(int imagesFound);
        void onCancelled();
        void onPostExecute(ArrayList<ImageInfo> imglist);
    }

    private Activity                    mActivity;
    private DocumentFile frag_documentfile;
    private boolean frag_inclsubfolder;
    private boolean frag_randomorder;
    private TaskCallbacks               mCallbacks;
    private FindFilesTask               mTask;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; the cast below throws ClassCastException if that
        // Activity does not implement TaskCallbacks.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
            // Activity must implement TaskCallbacks.
            mCallbacks = (TaskCallbacks) mActivity;
        }
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retain this fragment across configuration changes.
        setRetainInstance(true);

        // Missing boolean keys read as false; frag_pathname is expected to be a tree URI string.
        Bundle args = getArguments();
        if (args != null) {
            frag_inclsubfolder = args.getBoolean("frag_inclsubfolder");
            frag_randomorder = args.getBoolean("frag_randomorder");
            Uri folder = Uri.parse(args.getString("frag_pathname"));
            // Relies on onAttach having set mActivity, which it does before onCreate. The document
            // keeps the application context, as the retained fragment outlives this Activity.
            frag_documentfile = DocumentFile.fromTreeUri(mActivity.getApplicationContext(),folder);
        }

        // Create and execute the background task.
        mTask = new FindFilesTask(mActivity, frag_documentfile, frag_inclsubfolder, frag_randomorder);
        mTask.execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Note that this method is *not* called when the Fragment is being
        // retained between configuration changes. So here we just make
        // sure to unlink the Activity before it is destroyed.
        mCallbacks = null;
    }

    /**
     * Background task that collects the image files of the chosen folder and
     * proxies progress updates and results back to the Activity.
     *
     * Note that we need to check if the callbacks are null in each
     * method in case they are invoked after the Activity's and
     * Fragment's onDestroy() method have been called.
     */
    private class FindFilesTask extends AsyncTask<Void, Integer, ArrayList<ImageInfo>> {
        private Context mContext;
        private ArrayList<ImageInfo> imglist;
        private DocumentFile documentFile;
        private boolean inclsubfolder;
        private boolean randomorder;

        public FindFilesTask(Context context, DocumentFile documentfile, boolean inclsubfolderparam, boolean randomorderparam) {
            // The task can outlive the Activity that started it (a rotation), so it keeps only the
            // application context and reports progress through the callbacks.
            mContext = context.getApplicationContext();
            imglist = new ArrayList<>();
            documentFile = documentfile;
            inclsubfolder = inclsubfolderparam;
            randomorder = randomorderparam;
        }


        @Override
        protected void onPreExecute() {
            if (mCallbacks != null) {
                mCallbacks.onPreExecute();
            }
        }

        @Override
        protected ArrayList<ImageInfo> doInBackground(Void... ignore) {

            // The whole tree is collected first, so shuffle or sort always sees every image found.
            listrecursive(documentFile,inclsubfolder,imglist);
            if (randomorder)
                Collections.shuffle(imglist);
            else
                Collections.sort(imglist, ImageInfo.FilenameComparator);

            return imglist;
        }

        @Override
        protected void onProgressUpdate(Integer... imagesFound) {
            // The value is the running count of images found, not a percentage: the 30th image
            // sets progress to 30.
            if (mCallbacks != null) {
                mCallbacks.onProgressUpdate(imagesFound[0]);
            }
        }

        @Override
        protected void onPostExecute(ArrayList<ImageInfo> imglist) {
            if (mCallbacks != null) {
                mCallbacks.onPostExecute(imglist);
            }
        }

        @Override
        protected void onCancelled() {
            if (mCallbacks != null) {
                mCallbacks.onCancelled();
            }
        }


        /**
         * Depth-first walk. Subfolders are entered only when inclsubfolder is set. Only files
         * whose resolver MIME type starts with "image" are kept, so files with no known type are
         * skipped.
         */
        public void listrecursive(DocumentFile file, boolean inclsubfolder, List<ImageInfo> imglist) {

            DocumentFile array[] = file.listFiles();
            for (DocumentFile f : array) {
                if (f.isDirectory()) {
                    if (inclsubfolder)
                        listrecursive(f, inclsubfolder, imglist);
                }
                else {
                    Uri uri = f.getUri();
                    ContentResolver cr = mContext.getContentResolver();
                    String mimetype = cr.getType(uri);
                    if (mimetype != null && mimetype.startsWith("image")) {
                        imglist.add(new ImageInfo(0,f.getName(),uri.toString()));
                        publishProgress(imglist.size());
                    }
                }
            }
        }

    }
}
