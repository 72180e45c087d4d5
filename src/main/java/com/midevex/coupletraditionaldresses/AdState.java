/*
 * Lists the editor's suit drawables as a three-column grid, reads their locked flags from shared
 * preferences, and opens the editor when an unlocked suit is tapped. loadSuits fills suitItems,
 * which is the same list object the ThumbnailAdapter holds, so a refill in onResume reaches the
 * grid once notifyDataSetChanged runs. rewardEarned is the editor's only way to signal this tab:
 * onResume clears it, reloads the locks once and redraws.
 */
package com.midevex.coupletraditionaldresses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

// the Suits tab: a grid of the editor's suits; a tap opens the editor with that suit
public class AdState extends Fragment {

    // deleted by MainActivity on back
    public static File cacheFile;
    // set by the editor after a reward: the locks are read again when the tab shows next
    public static boolean rewardEarned;

    /**
     * Holds only SampleData, one per entry of EditingActivity.suitDrawables and in the same order,
     * so a grid position is also a suit index.
     */
    private final ArrayList<Object> suitItems = new ArrayList<Object>();
    private RecyclerView suitsGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        suitsGrid = (RecyclerView) inflater.inflate(R.layout.fragment_suits, container, false);
        loadSuits();
        suitsGrid.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        suitsGrid.setAdapter(new ThumbnailAdapter(getActivity(), suitItems, MainActivity.screenWidth,
                MainActivity.screenHeight, true));
        suitsGrid.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), suitsGrid,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // The lock is read from the list at tap time, so a reload in onResume
                        // changes what a tap does without rebuilding the listener.
                        if (((SampleData) suitItems.get(position)).locked) {
                            Toast.makeText(getActivity(), R.string.suit_locked, Toast.LENGTH_SHORT).show();
                        } else {
                            SharedData.suitIndex = position;
                            startActivity(new Intent(getActivity(), EditingActivity.class));
                        }
                    }
                }));
        return suitsGrid;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardEarned) {
            rewardEarned = false;
            loadSuits();
            suitsGrid.getAdapter().notifyDataSetChanged();
        }
    }

    // suits 2, 7, 12 and 17 are locked while their flags (as the editor reads them) are true
    private void loadSuits() {
        SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        // The list is cleared and refilled in place, not replaced, because the adapter keeps a
        // reference to this exact list.
        suitItems.clear();
        for (int i = 0; i < EditingActivity.suitDrawables.size(); i++) {
            // Example: i = 7 gives key seven; with nothing stored, getBoolean returns the default
            // true and the suit shows as locked. Every other index gets a null key and is never
            // locked.
            String key = i == 2 ? "two" : i == 7 ? "seven" : i == 12 ? "twelve" : i == 17 ? "seventheen" : null;
            suitItems.add(new SampleData(EditingActivity.suitDrawables.get(i), key != null && prefs.getBoolean(key, true)));
        }
    }
}
