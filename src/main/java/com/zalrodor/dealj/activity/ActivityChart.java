/*
 * Shows one instrument's latest sell price, its change since the previous fetch and a line through
 * every price fetched while the page is open. From onResume, the refresh runnable runs on the main
 * handler, starts a background fetch only when none is in progress, and reposts itself every
 * REFRESH_DURATION seconds; onPause removes it and cancels the fetch. Each result goes through
 * showQuote, which compares it with lastPrice, colours the text and appends the price to LineView.
 */
package com.zalrodor.dealj.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrodor.dealj.R;
import com.zalrodor.dealj.chart.entity.StockVO;
import com.zalrodor.dealj.retrofit.HTTPRequestHelper;
import com.zalrodor.dealj.retrofit.HTTPResponseParser;
import com.zalrodor.dealj.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 行情页：extras stockId, stockName。显示最新价和涨跌，每 REFRESH_DURATION 秒刷新，并把取到的价格画成折线。
 */
public class ActivityChart extends AppCompatActivity {

    private String stockId;
    private TextView chartPrice, chartChange;
    private LineView chartLine;
    //上一次取到的卖价，第一次为空
    private Double lastPrice;
    private Handler handler = new Handler();
    private AsyncTask<Void, Void, List<StockVO>> quoteTask;

    private Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // While a fetch is still pending or running, this tick starts none, but the timer
            // below still reposts, so slow responses never pile up.
            if (quoteTask == null || quoteTask.getStatus() == AsyncTask.Status.FINISHED) {
                getQuote();
            }
            // Reposting from inside run makes the timer repeat; if REFRESH_DURATION were 5, a
            // fetch would be tried every 5000 ms.
            handler.postDelayed(this, Constants.REFRESH_DURATION * 1000L);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        stockId = getIntent().getStringExtra("stockId");
        ((TextView) findViewById(R.id.chart_title)).setText(getIntent().getStringExtra("stockName"));
        chartPrice = findViewById(R.id.chart_price);
        chartChange = findViewById(R.id.chart_change);
        chartLine = findViewById(R.id.chart_line);
        findViewById(R.id.chart_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(refresh);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(refresh);
        if (quoteTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so a result that
            // arrives after pause never reaches the views.
            quoteTask.cancel(true);
        }
        super.onPause();
    }

    //子线程取行情，主线程显示
    private void getQuote() {
        quoteTask = new AsyncTask<Void, Void, List<StockVO>>() {
            @Override
            protected List<StockVO> doInBackground(Void... params) {
                return HTTPResponseParser.parseGetBatchFutures(HTTPRequestHelper.getBatchFutures(stockId, ""), 1);
            }

            @Override
            protected void onPostExecute(List<StockVO> list) {
                // An empty result leaves the screen unchanged, and only the first entry of a
                // non-empty list is shown.
                if (!list.isEmpty()) {
                    showQuote(list.get(0).getSellPrice());
                }
            }
        }.execute();
    }

    private void showQuote(double price) {
        chartPrice.setText(String.format(Locale.US, "%.2f", price));
        // The first quote has nothing to compare with, so the change shows "--" and the colours
        // stay as laid out.
        if (lastPrice == null) {
            chartChange.setText("--");
        } else {
            // Example: lastPrice 100.00 and price 101.25 give +1.25, shown in red; a price of
            // 99.50 gives -0.50 in green. A change of exactly zero counts as red.
            double change = price - lastPrice;
            chartChange.setText(String.format(Locale.US, "%+.2f", change));
            int color = ContextCompat.getColor(this, change >= 0 ? R.color.red : R.color.green);
            chartPrice.setTextColor(color);
            chartChange.setTextColor(color);
        }
        lastPrice = price;
        chartLine.addPrice(price);
    }

    /**
     * 折线：按最低价和最高价缩放，画出取到的所有价格
     */
    public static class LineView extends View {

        private List<Double> prices = new ArrayList<Double>();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public LineView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(ContextCompat.getColor(context, R.color.red));
        }

        public void addPrice(double price) {
            prices.add(price);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int n = prices.size();
            // A line needs at least two points, so with zero or one price nothing is drawn.
            if (n < 2) {
                return;
            }
            double min = Collections.min(prices);
            double max = Collections.max(prices);
            float w = getWidth(), h = getHeight();
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                // Points are spread evenly across the width: with n = 5 and a width of 400, i =
                // 0..4 give x = 0, 100, 200, 300 and 400.
                float x = w * i / (n - 1);
                // min maps to the bottom edge and max to the top; for example min 10, max 20, h
                // 200 and a price of 15 give 200 - 0.5 * 200 = 100. When all prices are equal the
                // span is zero, so the line is drawn at mid-height instead of dividing by zero.
                float y = max == min ? h / 2 : (float) (h - (prices.get(i) - min) / (max - min) * h);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
