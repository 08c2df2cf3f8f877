/*
 * Shows the home screen. onCreate colors the status bar, initView wires six category images and
 * sets the title font, and playAudio plays a bundled intro sound. A tap on any category image
 * opens the list screen imported from com.BraneTix, with a "name" extra naming that category. The
 * player field m is swapped inside playAudio and released in onDestroy.
 */
package com.ObveRel;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.BraneTix.BirdAnimalListActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tv_Home;
    ImageView img_pet_animal,img_animal_animal,img_bird_animal,img_nature_animal,img_form_animal,img_jungle_animal;
    CardView tv_bird_animal,tv_wildanimalhome,tv_petanimalhome;
    /**
     * playAudio replaces this instance with a new one, and onDestroy releases whichever one m
     * holds at that point.
     */
    MediaPlayer m = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Let the window draw the status bar background so its color can be set
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setStatusBarColor exists only from API 21, so older devices keep the default color.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.action_bar));
        }
        initView();
        playAudio();
    }


    /**
     * Frees the intro sound's player with the screen.
     */
    @Override
    protected void onDestroy() {
        m.release();
        super.onDestroy();
    }

    /**
     * Looks up the views, sends every category image's clicks to onClick, and sets the title font
     * from assets.
     */
    void initView(){
        tv_Home =(TextView)findViewById(R.id.tv_home);
        img_pet_animal =(ImageView)findViewById(R.id.img_pet_animal);
        img_animal_animal =(ImageView)findViewById(R.id.img_animal_animal);
        img_bird_animal =(ImageView)findViewById(R.id.img_bird_animal);
        img_nature_animal =(ImageView)findViewById(R.id.img_nature_animal);
        img_form_animal =(ImageView)findViewById(R.id.img_form_animal);
        img_jungle_animal = (ImageView)findViewById(R.id.img_jungle_animal);

        img_pet_animal.setOnClickListener(this);
        img_animal_animal.setOnClickListener(this);
        img_bird_animal.setOnClickListener(this);
        img_nature_animal.setOnClickListener(this);
        img_form_animal.setOnClickListener(this);
        img_jungle_animal.setOnClickListener(this);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/cupcakePartyDemo.ttf");
        tv_Home.setTypeface(tf);
        tv_Home.setText("Home");
    }

    /**
     * One listener serves all six images, so the view id picks the category. For example, a tap on
     * img_bird_animal starts BirdAnimalListActivity with name = "bird". Other ids fall to the
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.img_animal_animal:
                intent = new Intent(MainActivity.this, BirdAnimalListActivity.class);
                intent.putExtra("name","animal");
                startActivity(intent);
                break;

            case R.id.img_bird_animal:
                intent = new Intent(MainActivity.this, BirdAnimalListActivity.class);
                intent.putExtra("name","bird");
                startActivity(intent);
                break;
            case R.id.img_form_animal:
                intent = new Intent(MainActivity.this, BirdAnimalListActivity.class);
                intent.putExtra("name","form");
                startActivity(intent);
                break;
            case R.id.img_jungle_animal:
                intent = new Intent(MainActivity.this, BirdAnimalListActivity.class);
                intent.putExtra("name","jungle");
                startActivity(intent);
                break;
            case R.id.img_nature_animal:
                intent = new Intent(MainActivity.this, BirdAnimalListActivity.class);
                intent.putExtra("name","nature");
                startActivity(intent);
                break;
            case R.id.img_pet_animal:
                intent = new Intent(MainActivity.this, BirdAnimalListActivity.class);
                intent.putExtra("name","pet");
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Plays splashaudio.mp3 from assets on the calling thread: prepare() blocks until the player
     * is ready, then start() begins playback.
     */
    public void playAudio() {
        try {
            m.isPlaying();
            m.stop();
            m.release();
            m = new MediaPlayer();

            AssetFileDescriptor descriptor = getAssets().openFd("splashaudio.mp3");
            // Offset and length are needed because the descriptor opens the APK itself, and the
            // sound is only this range inside it.
            m.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // MediaPlayer leaves closing the descriptor to the caller, who may do so once
            // setDataSource returns.
            descriptor.close();
            m.prepare();
            m.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached after the try block, to whatever player m holds at that point; it shows an
        // "end" toast when the intro finishes.
        m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                Toast.makeText(MainActivity.this, "end", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
