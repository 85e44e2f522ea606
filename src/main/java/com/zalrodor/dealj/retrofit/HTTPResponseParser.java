/*
 * Turns the batch-quote JSON string from HTTPRequestHelper into StockVO objects. It reads the
 * top-level "data" array and copies Id, N and S into each object.
 */
package com.zalrodor.dealj.retrofit;

import com.zalrodor.dealj.chart.entity.StockVO;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 HTTPRequestHelper 的应答
 */
public class HTTPResponseParser {

    //批量行情：Id -> stockId, N -> stockName, S -> sellPrice；最多 count 条，出错返回空列表
    public static List<StockVO> parseGetBatchFutures(String json, int count) {
        List<StockVO> list = new ArrayList<StockVO>();
        if (json == null) {
            return list;
        }
        try {
            JSONArray data = new JSONObject(json).getJSONArray("data");
            // Stops at count items, e.g. 10 entries with count 3 give 3 objects; a count of 0 or
            // less gives an empty list.
            for (int i = 0; i < data.length() && list.size() < count; i++) {
                JSONObject item = data.getJSONObject(i);
                StockVO vo = new StockVO();
                vo.setStockId(item.getString("Id"));
                vo.setStockName(item.optString("N", ""));
                vo.setSellPrice(item.optDouble("S", 0));
                list.add(vo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error, such as an entry without Id, also drops the items already read, so the
            // result is either complete or empty.
            list.clear();
        }
        return list;
    }
}
