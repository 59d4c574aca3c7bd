/*
 * Forwards each of RecyclerView's adapter change callbacks to one Runnable, without passing on
 * which positions changed.
 */
package quick.search.reader.decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs the given action on every change notification, so the decoration rebuilds its sections.
 */
class SectionDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Runs synchronously whenever the adapter notifies, on the thread that makes the notify call.
     */
    private final Runnable onChange;

    SectionDataObserver(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onChanged() {
        onChange.run();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Positions and counts are ignored here and in the other range callbacks; the action takes
        // no arguments.
        onChange.run();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChange.run();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChange.run();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChange.run();
    }
}
