/*
 * Shows each SearchData in the platform two-line row, with the formula on the first line and the
 * result on the second.
 */
package cc.inc.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SearchDataListAdapter extends ArrayAdapter<SearchData> {

    public SearchDataListAdapter(final Context context, final int resource, final ArrayList<SearchData> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // A recycled row is reused as it is, and only its two texts are overwritten. The resource
        // given to the constructor plays no part here, because rows are inflated from
        // simple_list_item_2.
        final View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        final SearchData data = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(data.formula);
        ((TextView) view.findViewById(android.R.id.text2)).setText(data.result);
        return view;
    }
}
