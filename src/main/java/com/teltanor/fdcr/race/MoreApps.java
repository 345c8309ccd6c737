/*
 * Activity that shows a grid of other apps taken from a JSON catalog. The first visit while online
 * runs GetCatalog. Its background step fills the static moreId and CC.moreIMG lists, and its
 * UI-thread step builds the grid adapter. Later visits reuse the cached lists, and fetch again
 * when the list is empty. A tap opens the store page for that entry, the two buttons either return
 * to the game or close, and the back key is ignored.
 */
package com.teltanor.fdcr.race;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends Activity implements OnClickListener {

    /**
     * Static, so the fetched ids outlive this activity and later visits can reuse them. Position i
     * matches CC.moreIMG at i.
     */
    static ArrayList<String> moreId;
    private static String url = "http://catalog.example/SpecialMoreapps/json.php?categoryName=comappstore";
    /**
     * JSON keys: the array sits under frontlink, and each entry holds link_path and logo.
     */
    private static final String ID = "link_path";
    private static final String IMG_URL = "logo";
    private static final String TAG_APPS = "frontlink";

    GridView gridView;
    ImageView iv_yes, iv_no;
    MoreApps_Adapter mAdapter;

    ProgressBar progressBar;
    JSONArray apps = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.moreapps);

        iv_no = findViewById(R.id.iv_no);
        iv_yes = findViewById(R.id.iv_yes);
        iv_no.setOnClickListener(this);
        iv_yes.setOnClickListener(this);

        progressBar = findViewById(R.id.ss_progress);
        gridView = findViewById(R.id.ss_gridview);

        // First visit: the fetch starts only when online, and firstFetch is cleared when it starts.
        // If the device is offline, firstFetch stays true and the next visit tries again.
        if (CC.firstFetch) {
            if (isOnline()) {
                CC.firstFetch = false;
                new GetCatalog().execute();

            }
        } else {
            // The cached path hides the progress bar; onPreExecute shows it again if a fetch
            // starts.
            progressBar.setVisibility(ProgressBar.INVISIBLE);
            // An empty list is fetched again even when offline, and that fetch then fails and ends
            // empty. A non-empty list is shown from cache whether online or not.
            if (isOnline() || (moreId.size() == 0)) {

                if (moreId.size() == 0) {
                    try {
                        CC.firstFetch = false;
                        new GetCatalog().execute();
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        if (moreId.size() != 0) {
                            mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
                            gridView.setAdapter(mAdapter);
                        }
                    } catch (Exception e) {
                    }
                }
            } else {

                mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
                gridView.setAdapter(mAdapter);
            }
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes moreId directly, which works because the adapter is built from
                // that same list in the same order.
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + moreId.get(position)));
                startActivity(rateIntent);

            }
        });

    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection that is still being set up counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public void setGridData() {
        try {
            if (moreId.size() > 0) {
                mAdapter = new MoreApps_Adapter(MoreApps.this, moreId, CC.moreIMG);
                gridView.setAdapter(mAdapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // The no button starts a new game activity, since the launcher finished itself on the way
        // here.
        if (view.getId() == R.id.iv_no) {
            Intent i = new Intent(getApplicationContext(), AndroidLauncher.class);
            startActivity(i);
            finish();

        }
        if (view.getId() == R.id.iv_yes) {

            finish();
        }
    }

    @Override
    public void onBackPressed() {
    }

    private class GetCatalog extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(ProgressBar.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            ServiceHandler sh = new ServiceHandler();

            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
            Log.d("Response: ", "> " + jsonStr);
            // Both lists are replaced before parsing, so a null response or a parse failure leaves
            // them empty rather than stale.
            moreId = new ArrayList<String>();
            CC.moreIMG = new ArrayList<String>();
            if (jsonStr != null) {
                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);

                    apps = jsonObj.getJSONArray(TAG_APPS);

                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject c = apps.getJSONObject(i);
                        String id = c.getString(ID);
                        String logo = c.getString(IMG_URL);


                        Log.e("hello", id + "name=" + logo);


                        // Entries whose logo contains comappstore.png are skipped. Others get the
                        // catalog path prefixed, so logo a.png becomes .../SpecialMoreapps/a.png.
                        if (logo.indexOf("comappstore.png") == -1) {

                            moreId.add(id);
                            CC.moreIMG.add("http://catalog.example/SpecialMoreapps/" + logo);
                        } else {
                            Log.e("ellssss", "esllllllllll");
                        }

                    }

                } catch (final JSONException e) {

                    e.printStackTrace();

                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // onPostExecute runs on the UI thread, so the views can be changed here. An empty
            // result leaves the grid blank with the progress bar gone.
            progressBar.setVisibility(ProgressBar.GONE);

            setGridData();
        }

    }



}
