/*
 * Shows the saved pictures as a three-column grid of square thumbnails loaded with Glide. fileList
 * is static: the first view scans the app folder while the list is empty, and later saves add to
 * it through update. update redraws the grid only while a view holds shownAdapter.
 */
package com.midevex.coupletraditionaldresses;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

// the View Files tab: the pictures saved in the app folder
public class FilesFragment extends Fragment {

    public static ArrayList<String> fileList = new ArrayList<String>();
    // the adapter of the tab that is showing, if any
    private static RecyclerView.Adapter<?> shownAdapter;

    // called by the editor after a save
    public static void update(String path, boolean flag) {
        // A path that is already listed is not added twice.
        if (!fileList.contains(path)) {
            fileList.add(path);
        }
        if (shownAdapter != null) {
            shownAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The folder is read only while the list is empty; once anything is listed, from a scan or
        // from update, later views reuse the list.
        if (fileList.isEmpty()) {
            // listFiles returns null when the folder is missing or is not a directory, which
            // leaves the list empty; subfolders are skipped.
            File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        fileList.add(file.getAbsolutePath());
                    }
                }
            }
        }
        // Cells are square and a third of the screen wide; for example, 1080 px gives 360.
        final int side = MainActivity.screenWidth / 3;
        RecyclerView grid = (RecyclerView) inflater.inflate(R.layout.fragment_files, container, false);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        shownAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(side, side));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Glide.with(getActivity()).load(new File(fileList.get(position))).centerCrop()
                        .into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return fileList.size();
            }
        };
        grid.setAdapter(shownAdapter);
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that update does not notify the adapter of a destroyed view.
        shownAdapter = null;
    }
}
