/*
 * Fragment showing a fixed list of article titles. A tap starts ArticalDetails with a "key" extra
 * derived from the row position, so the array order decides which article each title opens.
 */
package com.quatano.recorderbodypulse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

/**
 * Tab 0: the titles of the ten articles ArticalDetails holds. Row i opens ArticalDetails with
 * "key" = "key" + (i + 1).
 */
public class ArticalFragment extends Fragment {

    /**
     * Order matters: the title at index i opens the article stored under "key" + (i + 1), so
     * inserting or moving a title changes what every later row opens.
     */
    String[] titles = {
            "Body temperature: What is the new normal?",
            "Are Human Body Temperatures Cooling Down?",
            "'Normal' Human Body Temperature Has Changed in the Last Century",
            "Body temperature according to age",
            "Factors that affect body temperature",
            "The normal temperature for children",
            "Symptoms of fever in children",
            "Types of fevers that children can have",
            "Tips when your child has a fever",
            "Symptoms of pink fever"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_artical, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.list);
        // simple_list_item_1 shows each string as a single text row in the platform's own layout.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ArticalDetails.class);
                // Positions are zero-based, so the first row sends "key1" and the tenth sends
                // "key10".
                intent.putExtra("key", "key" + (position + 1));
                startActivity(intent);
            }
        });
        return rootView;
    }
}
