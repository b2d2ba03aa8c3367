/*
 * What the movie and series screens share: preferences, words and the views of their layout
 * (activity_vod or activity_vod_info; one it lacks stays null), and for the info screens the
 * panel's answer asked and shown; for the lists, the categories beside a poster grid.
 */
package com.draritec.channel.xc.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveVerticalGridView;
import com.draritec.channel.xc.adapter.PosterAdapter;
import com.draritec.channel.xc.adapter.RecyclerLiveCategoryAdapter;

import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import retrofit2.Call;

public abstract class XCVodActivity extends AppCompatActivity {

    /**
     * Subclasses change this in an instance initializer, which runs before onCreate reads it.
     */
    public int layout = R.layout.activity_vod;
    public TextView txt_category, txt_info;
    public ImageView image_poster;
    public Button btn_play;
    public LiveVerticalGridView recycler_category, recycler_grid;
    public RecyclerLiveCategoryAdapter categoryAdapter;
    public PreferenceHelper preferenceHelper;
    public WordModels wordModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, since findViewById searches it.
        setContentView(layout);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        // Views are looked up after preferenceHelper and wordModels are set, so subclasses can use
        // all of them once super.onCreate returns.
        initView();
    }

    private void initView() {
        // findViewById gives null for an id the loaded layout lacks, so a field can stay null on
        // one of the two layouts.
        txt_category = findViewById(R.id.txt_category);
        txt_info = findViewById(R.id.txt_info);
        image_poster = findViewById(R.id.image_poster);
        btn_play = findViewById(R.id.btn_play);
        recycler_category = findViewById(R.id.recycler_category);
        recycler_grid = findViewById(R.id.recycler_grid);
        // The category column is set to one column without a null check.
        setColumns(recycler_category, 1);
        // Only the grid is checked for null, because a layout can lack it; where it exists it gets
        // four columns.
        if (recycler_grid != null)
            setColumns(recycler_grid, 4);
    }

    private void setColumns(LiveVerticalGridView grid, int columns) {
        // On a TV the grid view sets its own column count; elsewhere a GridLayoutManager with the
        // same count is installed.
        if (GetSharedInfo.isTVDevice(this))
            grid.setNumColumns(columns);
        else
            grid.setLayoutManager(new GridLayoutManager(this, columns));
    }

    /**
     * The answer body goes to onAnswer; a failed call shows the connection-failed message instead.
     */
    public <T> void enqueue(Call<T> call, Consumer<T> onAnswer) {
        Utils.enqueue(call, onAnswer::accept, () -> Toast.makeText(this, wordModels.getConnection_failed(), Toast.LENGTH_SHORT).show());
    }

    public void showCategories(String title, List<CategoryModel> categoryModels,
                               Function3<CategoryModel, Integer, Boolean, Unit> onCategoryClicked, PosterAdapter<?> gridAdapter) {
        txt_category.setText(title);
        // The category adapter is rebuilt on each call with the given list and click handler.
        categoryAdapter = new RecyclerLiveCategoryAdapter(this, categoryModels, false, false, false, -1, onCategoryClicked);
        recycler_category.setAdapter(categoryAdapter);
        recycler_grid.setAdapter(gridAdapter);
        // Focus starts on the categories, so remote navigation begins there.
        recycler_category.requestFocus();
    }

    // the poster; the category, plot and "label: value" lines, leaving out empty values
    public void showDetails(String poster, String plot, String cast, String director, String genre, String release_date, String rating, String duration) {
        Utils.loadPoster(image_poster, poster);
        // Labels and values match by index; a null label, as for the category and the plot, shows
        // the value with no "label: " prefix.
        String[] labels = {null, null, wordModels.getCast(), wordModels.getDirector(), wordModels.getGenre(),
                wordModels.getRelease_date(), wordModels.getRating(), wordModels.getDuration()};
        // The category comes from the "category_name" extra sent by the list screen that opened
        // this one.
        String[] values = {getIntent().getStringExtra("category_name"), plot, cast, director, genre, release_date, rating, duration};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // Null and empty values are skipped: a cast of "A, B" gives "Cast: A, B" on its own
            // line, while an empty genre adds no line.
            if (values[i] != null && !values[i].isEmpty())
                text.append(labels[i] == null ? "" : labels[i] + ": ").append(values[i]).append('\n');
        }
        txt_info.setText(text);
    }
}
