package ru.brilaro.android.screens.writepost;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The "video link" entry of the video chooser in WritePostActivity: picking it answers with
 * ACTION_ADD_VIDEO, on which the editor opens AddVideoDialog.
 */
public class AddVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent("ru.brilaro.android.ACTION_ADD_VIDEO"));
        finish();
    }
}
