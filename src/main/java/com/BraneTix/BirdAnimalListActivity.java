package com.BraneTix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the animals of the category that the "name" extra names, one ViewUserAdapter row each.
 */
public class BirdAnimalListActivity extends AppCompatActivity {

    RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bird_animal_list);

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(new ViewUserAdapter(this, loadAnimals(getIntent().getStringExtra("name"))));
    }

    /**
     * Frees the rows' sound player with the screen.
     */
    @Override
    protected void onDestroy() {
        ((ViewUserAdapter) recycler_view.getAdapter()).m.release();
        super.onDestroy();
    }

    /**
     * Reads the category's animals from assets/animals.json as maps with the keys "name",
     * "iconURL" and "soundURL". An unknown category gives an empty list.
     */
    List<HashMap<String, String>> loadAnimals(String category) {
        List<HashMap<String, String>> listdata = new ArrayList<>();
        try {
            InputStream in = getAssets().open("animals.json");
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();

            // A category missing from the top-level object throws here. The catch below turns that
            // into an empty list, as does a null "name" extra.
            JSONArray animals = new JSONObject(new String(buffer, "UTF-8")).getJSONArray(category);
            for (int i = 0; i < animals.length(); i++) {
                JSONObject animal = animals.getJSONObject(i);
                HashMap<String, String> hashMap = new HashMap<>();
                for (String key : new String[]{"name", "iconURL", "soundURL"}) {
                    // getString throws when an animal lacks any of the three keys. That ends the
                    // loop early, but rows already added are kept and returned.
                    hashMap.put(key, animal.getString(key));
                }
                listdata.add(hashMap);
            }
        } catch (Exception e) {
            // Read and parse failures are only logged. The screen still opens and shows whatever
            // rows were built before the failure.
            e.printStackTrace();
        }
        return listdata;
    }
}
