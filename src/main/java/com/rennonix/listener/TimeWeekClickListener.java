/*
 * Toggles a weekly time slot on tap: state 0 becomes 1 and shows the selected mark, and any other
 * state becomes 0 and clears the image.
 */
package com.rennonix.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.rennonix.R;
import com.rennonix.model.TimeWeek;

import java.util.List;

public final class TimeWeekClickListener implements AdapterView.OnItemClickListener{

    private List<TimeWeek> weeks;

    public TimeWeekClickListener(List<TimeWeek> weeks) {
        this.weeks = weeks;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view must carry its mark ImageView as a tag under time_select_img.
        ImageView img = (ImageView) view.getTag(R.id.time_select_img);
        img.setImageResource(R.drawable.selected);
        TimeWeek week = weeks.get(position);
        if (0 == week.getState()) {
            img.setImageResource(R.drawable.selected);
            week.setState(1);
        } else {
            img.setImageBitmap(null);
            week.setState(0);
        }
    }
}
