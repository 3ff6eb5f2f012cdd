/*
 * Inflation happens only when no recycled view is passed in.
 */
package net.mivira.android.kitchentimer.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

import net.mivira.android.kitchentimer.R;

/**
 * Adapter that inflates the one-line preset row and binds the mapped data to it in getView.
 */
public class MySimpleAdapter extends SimpleAdapter {

    /**
     * Holds the position of the most recent getView call.
     */
    int pos;
    Context context;
    LayoutInflater lInflater;

    public MySimpleAdapter(Context context, List<? extends Map<String, ?>> data,
                           int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        this.context = context;
        lInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        pos = position;

        View itemView = view == null ? lInflater.inflate(R.layout.presets_one_line, parent, false) : view;

        // Because itemView is never null here, SimpleAdapter reuses it instead of inflating its
        // own resource, then binds the from keys to the to view ids.
        return super.getView(position, itemView, parent);

    }

}
