/*
 * Fills the details screen from the serialized string map in the launching intent: its "name"
 * value goes into the text view and Picasso loads its "iconURL" value into the image view.
 */
package com.BraneTix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * Shows one animal: the row map that ViewUserAdapter hands on as the "hashMap" extra.
 */
public class AnimalDetailsActivity extends AppCompatActivity {

    TextView tv_name;
    ImageView img_animal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animal_details);

        tv_name = (TextView) findViewById(R.id.tv_name);
        img_animal = (ImageView) findViewById(R.id.img_animal);

        // The map's keys match those that loadAnimals in the list screen puts into each row map.
        HashMap<String, String> hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("hashMap");
        tv_name.setText(hashMap.get("name"));
        // Picasso loads in the background, so the image is set some time after onCreate returns.
        Picasso.with(this).load(hashMap.get("iconURL")).into(img_animal);
    }
}
