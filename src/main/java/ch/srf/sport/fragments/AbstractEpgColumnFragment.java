/*
 * Column fragment for the EPG list that always uses an EpgColumnAdapter over the cached teasers
 * and a vertical linear list, on tablets too. Its item spacing can be adjusted by a themed view.
 */
package ch.srf.sport.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.EpgColumnAdapter;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.theme.Theme;
import ch.srf.sport.util.ItemClickSupport;

import java.util.List;

public abstract class AbstractEpgColumnFragment extends AbstractColumnFragment<AbstractColumnFragment.ViewHolder, EpgColumnAdapter> {

    @Override
    protected EpgColumnAdapter onCreateRecyclerViewAdapter(List<Teaser> teasers) {
        return new EpgColumnAdapter(getContext(), teasers);
    }

    @Override
    protected void onSetupRecyclerView(RecyclerView recyclerView, EpgColumnAdapter recyclerViewApadter) {
        // Replaces the base setup entirely without calling super, so the base phone-only check
        // does not apply here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int offset = getResources().getDimensionPixelOffset(R.dimen.padding_column);
                int childPosition = parent.getChildAdapterPosition(view);
                // With 5 items, only position 4 gets all four sides; positions 0 to 3 leave the
                // bottom gap to the next item's top offset.
                int itemCount = state.getItemCount();

                // views without an adapter position get no offsets
                if (childPosition == RecyclerView.NO_POSITION)
                    return;

                // the last item also gets a bottom offset
                if (itemCount > 0 && childPosition == itemCount - 1) {
                    outRect.set(offset, offset, offset, offset);
                } else {
                    outRect.set(offset, offset, offset, 0);
                }

                // A view tagged with a Theme.Decorator may change the rectangle after the default
                // offsets are set.
                if (view.getTag() instanceof Theme.Decorator) {
                    ((Theme.Decorator) view.getTag()).decorate(outRect);
                }
            }
        });
        // Clicks are registered on the view holder's list, which is the same list the base
        // onViewCreated passes in as recyclerView.
        ItemClickSupport.addTo(viewHolder.recyclerView).setOnItemClickListener(this);
    }
}
