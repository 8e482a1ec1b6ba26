/*
 * Shows notes in two row kinds: type 2 is an image note whose picture Glide loads by URL, and
 * every other type is a text note. getItemViewType reads the type from each note, and
 * onCreateViewHolder and onBindViewHolder both branch on that value, so the holder cast always
 * matches. setData rewrites each note's text in place before storing the list and refreshing the
 * whole view.
 */
package com.elvevex.tonghui.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.Note;

import java.util.List;
import java.util.regex.Pattern;

public class NoteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<Note> noteList;
    /**
     * Splits on carriage returns only; newlines stay inside the pieces and are removed later by
     * trim.
     */
    private final static Pattern PATTERN_EOL = Pattern.compile("\r");

    public NoteListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Type 2 gets the image layout. Any other value gets the text layout, including the 0
        // returned for null notes.
        if(viewType == 2)
            return new NoteImageView(inflater.inflate(R.layout.item_note_image, parent, false));

        return new NoteTextView(inflater.inflate(R.layout.item_note_text, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Binding happens only after setData has supplied a list, because getItemCount reports 0
        // while the list is null.
        Note note = noteList.get(position);

        // A null entry gets a text holder and keeps whatever that holder showed before.
        if(note == null) return;

        //绑定不同的视图类型
        if(viewType == 2)
            ((NoteImageView)holder).apply(context, note);
        else
            ((NoteTextView)holder).apply(context, note);

    }

    @Override
    public int getItemCount() {
        if(noteList != null) return noteList.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        Note note;

        if(noteList != null) {
            note = noteList.get(position);
            if(note != null)
                return note.getNoteType();

        }

        // Falls back to 0 for a null list or a null note, which selects the text layout.
        return 0;
    }

    public void setData(List<Note> noteList) {
        // Normalises each note's text, mutating the caller's Note objects.
        if(noteList != null && !noteList.isEmpty()) {
            StringBuilder bud = new StringBuilder(128);

            for(Note item : noteList) {
                // Null notes and notes with null or empty text are left untouched.
                if(item == null || item.getNote() == null || "".equals(item.getNote())) continue;

                // Each piece is trimmed and followed by a newline, so "a\r\nb" becomes "a\nb\n".
                // Running the result through again returns "a\nb\n" unchanged.
                String[] arr = PATTERN_EOL.split(item.getNote());

                for(String note : arr) {
                    bud.append(note.trim()).append("\n");
                }

                item.setNote(bud.toString());
                // Empties the builder so the next note starts fresh.
                bud.setLength(0);
            }
        }
        // The list is stored even when it is null or empty, and every row is redrawn.
        this.noteList = noteList;
        notifyDataSetChanged();
    }

    private static class NoteTextView extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private TextView txtContent;

        private NoteTextView(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_note_title);
            txtContent = itemView.findViewById(R.id.txt_note_content);
        }

        private void apply(Context context, Note note) {
            txtTitle.setText(note.getTitle());
            txtContent.setText(note.getNote());
        }
    }

    private static class NoteImageView extends RecyclerView.ViewHolder {
        private TextView txtTitle;
        private ImageView imgContent;

        private NoteImageView(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txt_note_title);
            imgContent = itemView.findViewById(R.id.txt_note_image);
        }

        private void apply(Context context, Note note) {
            txtTitle.setText(note.getTitle());

            String url = note.getNoteUrl();
            // The URL is loaded exactly as stored, and Glide caches both the original and the
            // transformed image on disk.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgContent);
        }
    }
}
