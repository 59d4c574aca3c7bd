package quick.search.reader.decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Overrides no callback, so every change notification does nothing.
 */
class SectionDataObserver extends RecyclerView.AdapterDataObserver {
}
