/*
 * Shows Item rows in a RecyclerView and leaves all row setup to a Codes callback supplied by the
 * owning activity. Each new holder is inflated from CusBinding and passed once to Create. Each
 * time a position is bound, its item, index and holder go to Bind.
 */
package com.sylenex.offline8;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sylenex.offline8.databinding.CusBinding;

import java.util.ArrayList;

public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    /**
     * Both activities replace this list after parsing their JSON asset; until then it is empty and
     * the row count is 0.
     */
    ArrayList<Item> list = new ArrayList<>();
    private final Adapter.Codes codes;
    Activity context;

    public Adapter(Activity activity, Adapter.Codes codes) {
        this.context = activity;
        this.codes = codes;
    }

    @NonNull
    @Override
    public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CusBinding.inflate(context.getLayoutInflater()));
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, int position) {
        codes.Bind(list.get(position), position, holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class so the constructor can reach codes. Create runs once per holder, so whatever
     * it sets applies to every item the holder is later reused for.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CusBinding binding;

        public ViewHolder(CusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            codes.Create(this.binding);
        }
    }

    public interface Codes {
        void Create(CusBinding binding);

        void Bind(Item item, int position, Adapter.ViewHolder holder);
    }
}
