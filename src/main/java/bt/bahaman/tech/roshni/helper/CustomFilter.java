/*
 * Filters a fixed list of NgoData, case-insensitively, for an NgoAdapter. performFiltering builds
 * a new list from filterList on Filter's worker thread. publishResults then puts that list into
 * the adapter's list field and notifies the adapter. filterList itself is never changed, so every
 * query, including an empty one, is matched against the full original list.
 */
package bt.bahaman.tech.roshni.helper;

import android.widget.Filter;

import java.util.ArrayList;

import bt.bahaman.tech.roshni.adapters.NgoAdapter;
import bt.bahaman.tech.roshni.adapters.data.NgoData;

// Filters the directory by name, job profile or department; an empty text brings the whole list back.
public class CustomFilter extends Filter {

    /**
     * The unfiltered source; every query is run against it.
     */
    private final ArrayList<NgoData> filterList;
    private final NgoAdapter adapter;

    public CustomFilter(ArrayList<NgoData> filterList, NgoAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList<NgoData> filtered = new ArrayList<>();
        // The query is trimmed and upper-cased once. For example, "  ngo " becomes "NGO", which
        // matches "ngo" or "Ngo" in any of the three fields. A null query is treated as empty,
        // which keeps every item.
        String text = constraint == null ? "" : constraint.toString().trim().toUpperCase();
        for (NgoData item : filterList) {
            if (text.isEmpty() || contains(item.getName(), text) || contains(item.getJob_Profile(), text)
                    || contains(item.getDepartment(), text)) {
                filtered.add(item);
            }
        }
        results.count = filtered.size();
        results.values = filtered;
        return results;
    }

    private static boolean contains(String value, String text) {
        // Both sides are upper-cased to compare without regard to case; a null field never
        // matches.
        return value != null && value.toUpperCase().contains(text);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering always stores an ArrayList<NgoData>. The adapter
        // receives a new list object on every filter pass.
        adapter.list = (ArrayList<NgoData>) results.values;
        adapter.notifyDataSetChanged();
    }
}
