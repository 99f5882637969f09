package pl.mp.library.appbase.custom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Binds a list of items into rows of one layout, reading each row's texts, icon and enabled state
 * from the item and reporting clicks by position. When the context menu is enabled, holders record
 * the long-pressed position in lastItemLongClicked so menu code can look it up afterwards.
 */
public class SimpleRecyclerViewAdapter<T> extends RecyclerView.Adapter<SimpleRecyclerViewAdapter<T>.ViewHolder>{

    public interface SimpleAdapterClickHandler {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView text;
        public TextView text2;
        public ImageView imageView;
        private final SimpleAdapterClickHandler clickHandler;

        public ViewHolder(View view, SimpleAdapterClickHandler handler) {
            super(view);
            clickHandler = handler;
            view.setOnClickListener(this);
            // contextMenu is read from the adapter when the holder is built, so
            // setContextMenuEnable only affects holders created after the call.
            if(contextMenu){
                view.setLongClickable(true);
                view.setOnLongClickListener(this);
            }
            // Views are found by the framework ids. text2 and icon may be absent and are
            // null-checked when binding, but text1 is used unchecked and must exist in the layout.
            text = view.findViewById(android.R.id.text1);
            text2 = view.findViewById(android.R.id.text2);
            imageView  =  view.findViewById(android.R.id.icon);
        }

        @Override
        public void onClick(View view) {
            // During a rebind or removal the position can be NO_POSITION (-1), and the handler
            // receives it as is.
            clickHandler.onClick(getBindingAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns false so the long press is not consumed and the view can still go on to show
            // its context menu.
            lastItemLongClicked = getBindingAdapterPosition();
            return false;
        }
    }

    public interface SimpleAdapterDataProvider{
        String getText();
        String getSecondText();
        int getImage();
        boolean enabled();
    }

    private List<T> items;
    private SimpleAdapterClickHandler clickHandler;
    private int itemLayout;
    private boolean contextMenu;
    int lastItemLongClicked;

    public SimpleRecyclerViewAdapter(List<T> items, SimpleAdapterClickHandler itemClickListener, int itemLayout) {
        this.items = items;
        this.clickHandler = itemClickListener;
        this.itemLayout = itemLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new ViewHolder(v, clickHandler);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // T is unbounded, so every item must implement SimpleAdapterDataProvider or binding throws
        // ClassCastException.
        SimpleAdapterDataProvider provider = (SimpleAdapterDataProvider) items.get(position);

        holder.text.setText(provider.getText());
        // Both branches are needed because holders are recycled, and a reused row would otherwise
        // keep a disabled state. The visibility branches below work the same way.
        if(!provider.enabled()){
            holder.itemView.setEnabled(false);
        } else {
            holder.itemView.setEnabled(true);
        }

        if(holder.text2 != null){
            if(TextUtils.isEmpty(provider.getSecondText())){
                holder.text2.setVisibility(View.GONE);
            } else {
                holder.text2.setVisibility(View.VISIBLE);
                holder.text2.setText(provider.getSecondText());
            }
        }
        if(holder.imageView != null){
            // 0 means no image, since 0 is never a valid resource id.
            if(provider.getImage() == 0){
                holder.imageView.setVisibility(View.GONE);
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageResource(provider.getImage());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setContextMenuEnable(boolean enable){
        contextMenu = enable;
    }
}
