/*
 * Shows upload statistics as a text summary and two charts, using the hellocharts library with
 * white axis text. initData starts the statistics request and then draws the line chart at once
 * from the fixed date and score arrays. The line chart therefore appears before the response and
 * does not depend on it. When the response arrives, the callback writes the upload count and
 * streak count into tvReportHint. It then passes the entry list to onColumnChartView, which builds
 * one red column per entry.
 */
package com.brinovel.chuangying.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brinovel.chuangying.R;
import com.brinovel.chuangying.api.APIManage;
import com.brinovel.chuangying.api.APIObservable;
import com.brinovel.chuangying.base.BaseActivity;
import com.brinovel.chuangying.model.MyReportMicronBean;
import com.brinovel.chuangying.utils.RxThreadTransformer;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class MyReportStatisticalActivity extends BaseActivity {

    private TextView tvReportHint;
    private ColumnChartView columnChartView;
    private LineChartView lineChartView;
    private ColumnChartData mColumnChartData;
    private MyReportMicronBean beans = new MyReportMicronBean();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyReportStatisticalActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_report_statistical;
    }

    @Override
    public void initView() {
        tvReportHint = findViewById(R.id.tvReportHint);
        lineChartView = findViewById(R.id.lineChartView);
        columnChartView = findViewById(R.id.columnChartView);
        // tvReportHint is registered as well, but onClick has no case for it, so its taps reach
        // the default branch and do nothing.
        setOnClickListener(R.id.ivBack, R.id.tvReportHint, R.id.btBack);
    }

    @Override
    public void initData() {
        onReportMicron();
        onLineChartView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Falls through, so both back buttons close the screen.
            case R.id.btBack:
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 美光数据统计比较
     */
    private void onReportMicron() {
        addDisposable(APIManage.getApi().reportMicron()
                .compose(RxThreadTransformer.applySchedulers())
                .subscribeWith(new APIObservable<MyReportMicronBean>() {
                    @Override
                    public void onSucceed(MyReportMicronBean bean) {
                        Log.d("====", "美光报告数据统计接口---------请求成功");
                        tvReportHint.setText("本期您的累计上传美光次数为" + bean.uploadCount + "次、本期最高连续美光次数为" + bean.recordCount + "天，请继续加油");
                        // The column chart is built only here, so it has no data until this
                        // request succeeds.
                        onColumnChartView(bean.uploadDTOs);
                    }
                }));
    }

    /**
     * 折线图
     */
    String[] date = {"1月", "2月", "3月", "4月", "5月", "6月", "7月",
            "8月", "9月", "10月", "11月", "12月"};
    /**
     * The twelve labels in date go to x positions 0 to 11, while score gives only four points, at
     * x 0 to 3: for example (2, 15).
     */
    int[] score = {5, 10, 15, 30};

    /**
     * onLineChartView appends to these lists and never clears them, so each call adds another
     * twelve labels and four points.
     */
    private List<PointValue> mPointValues = new ArrayList<>();
    private List<AxisValue> mAxisXValues = new ArrayList<>();

    private void onLineChartView() {
        //初始化坐标轴
        for (int i = 0; i < date.length; i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(date[i]));//设置x轴的显示
        }

        for (int i = 0; i < score.length; i++) {
            // The array index becomes x and the score becomes y, so i = 3 gives the point (3, 30).
            mPointValues.add(new PointValue(i, score[i]));//根据数据的多少设置描点

        }
        Line line = new Line(mPointValues).setColor(Color.parseColor("#FFFFFF"));
        //折线的集合
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状 这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点

        lines.add(line);

        //坐标轴
        LineChartData data = new LineChartData();

        data.setLines(lines);

        Axis axisX = new Axis();

        axisX.setHasTiltedLabels(false);  //x轴文字不倾斜
        axisX.setTextColor(Color.WHITE);  //x轴文字颜色
        axisX.setTextSize(10);     //设置字体大小

        axisX.setMaxLabelChars(8); //x轴标签最多字符数
        axisX.setValues(mAxisXValues);   //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(false); //x 轴分割线

        Axis axisY = new Axis();  //Y轴
        axisY.setName("这是Y轴");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        axisY.setTextColor(Color.WHITE);
        data.setAxisYLeft(axisY);  //Y轴设置在左边

        //设置行为属性，关闭缩放，支持水平滑动
        lineChartView.setZoomEnabled(false);
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL); //缩放类型，水平
        lineChartView.setMaxZoom(2f);//缩放比例
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChartView.setLineChartData(data);
        // A tapped point shows its y value as text; getY returns a float, so the point (2, 15)
        // shows "15.0".
        lineChartView.setOnValueTouchListener(new LineChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
                Toast.makeText(MyReportStatisticalActivity.this, value.getY() + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onValueDeselected() {

            }
        });
        lineChartView.setVisibility(View.VISIBLE);
        //当前可见区域只显示x轴 0~1 的范围
        Viewport v = new Viewport(lineChartView.getMaximumViewport());
        // The viewport is copied from the maximum one, so the full y range is kept. Narrowing x to
        // 0..1 leaves only the first two points, labelled 1月 and 2月, in view; the rest is reached
        // by horizontal scrolling.
        v.left = 0;
        v.right = 1;
        lineChartView.setCurrentViewport(v);

    }

    /**
     * 柱状图
     */
    private void onColumnChartView(List<MyReportMicronBean.DTOS> dtos) {
        List<Column> columns = new ArrayList<>();
        // Adds one column per entry in list order, each with a single red subcolumn as tall as the
        // entry's msum. An empty list gives a chart with no columns, and a null list makes the
        // for-each throw NullPointerException.
        for (MyReportMicronBean.DTOS dto : dtos){
            List<SubcolumnValue> values = new ArrayList<>();
            values.add(new SubcolumnValue(dto.msum, Color.RED));
            Column column = new Column(values);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData();
        data.setColumns(columns);
        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(false);
        axisX.setTextColor(Color.WHITE);
        axisY.setTextColor(Color.WHITE);
        axisY.setName("美光上传次数");//y轴标注
        axisX.setName("月份");
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        columnChartView.setColumnChartData(data);
        // Inverts the current zoom setting instead of setting a fixed value, so each call flips
        // whatever state the previous call left.
        columnChartView.setZoomEnabled(!columnChartView.isZoomEnabled());

    }
}
