/*
 * Lists every entry in the Video Format Converter folder under external storage and opens a tapped
 * one with ACTION_VIEW. The files array is filled once in onCreate and kept as a field, so a row
 * position indexes the same File its shown name came from. Files added later appear only when the
 * activity is created again.
 */
package com.videoformatconverter.adapter;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The "Library": the files in the app's output folder, one row each. Tapping a row opens the
 * file in a viewer.
 */
public class Converted extends ListActivity {

    /**
     * Never null after onCreate; it is an empty array when the folder cannot be listed.
     */
    private File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        File folder = new File(Environment.getExternalStorageDirectory()
                + "/Video Format Converter");
        // listFiles gives null for a missing folder, which shows as an empty list.
        files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }
        List<String> names = new ArrayList<String>();
        // File.listFiles promises no order, so rows follow whatever order it returned. Subfolders
        // are listed like files.
        for (File file : files) {
            names.add(file.getName());
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(files[position]), "video/*");
        startActivity(intent);
    }
}
