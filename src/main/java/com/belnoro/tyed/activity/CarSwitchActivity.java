/*
 * Lists the cars stored in MySqlite as numbered labels, up to ten rows, with the selected car
 * number shown in a header. Focusing a row makes it the current car and writes several SPUtils
 * keys. Swiping a row reveals a delete action that resets that car's four tyre fields to "0" and
 * clears initdata1 to initdata4. The add button opens BindingStyleActivity in "saomiaoshoudong"
 * mode with the next car number and closes this screen. The sets field tracks the swiped-open row,
 * so opening another row closes it.
 */
package com.belnoro.tyed.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnoro.tyed.R;
import com.belnoro.tyed.SPUtils.SPUtils;
import com.belnoro.tyed.sqlite.CarDataBean;
import com.belnoro.tyed.sqlite.MySqlite;
import com.belnoro.tyed.swiplist.SwipeListLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CarSwitchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row labels for the adapter. They are filled by getSqlitDataCount and capped at ten entries.
     */
    private List<String> list = new ArrayList<>(15);
    private ImageView imageViewBack;
    private TextView textViewNumber;
    private TextView textViewHaoche;
    /**
     * Rows currently swiped open, kept up to date by MyOnSlipStatusListener.
     */
    private Set<SwipeListLayout> sets = new HashSet<>();
    private ListAdapter listAdapter;
    private MySqlite mySqlite;
    /**
     * Parsed from the header text. It stays 0 when the one-car branch finds no tyre bound.
     */
    private int carNumber;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_carswitch);
        getSupportActionBar().hide();
        initView();
    }

    private void initView() {
        mySqlite = new MySqlite(this);
        ListView lv_main = findViewById(R.id.lv_main);
        listAdapter = new ListAdapter();
        lv_main.setAdapter(listAdapter);
        //获取 数据库 车的个数 和区别
        getSqlitDataCount();

        imageViewBack = findViewById(R.id.imageView_back);
        textViewNumber = findViewById(R.id.textView_number);
        textViewHaoche = findViewById(R.id.textView_haoche);
        imageViewBack.setOnClickListener(this);

        //放点击按钮接受扫描或者手动数据
        button = findViewById(R.id.bt_device);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySqlite mySqlite = new MySqlite(CarSwitchActivity.this);
                int findDataCount = mySqlite.fintDataCount();
                Intent intent = new Intent(CarSwitchActivity.this, BindingStyleActivity.class);
                //判断手动添加设备
                intent.putExtra("tianjia", "saomiaoshoudong");
                // The next car number is the stored count plus one; for example, 3 cars gives "4".
                // Java's left-to-right + does the int addition before turning the result into a
                // string.
                intent.putExtra("count", findDataCount + 1 + "");
                startActivity(intent);
                // The screen closes, so its list is rebuilt from the database in onCreate the next
                // time it opens.
                finish();
            }
        });
        // With exactly one stored car, all four tyre fields at "0" means nothing is bound. In that
        // case the header shows name_wuche and the list is hidden; otherwise the header is forced
        // to "1".
        if (mySqlite.fintDataCount() == 1) {
            CarDataBean carDataBean = mySqlite.findbyId();
            if (carDataBean.getTyreone().equals("0") && carDataBean.getTyretwo().equals("0")
                    && carDataBean.getTyrethree().equals("0") && carDataBean.getTyrefour().equals("0")) {
                textViewNumber.setText(R.string.name_wuche);
                textViewHaoche.setVisibility(View.GONE);
                lv_main.setVisibility(View.GONE);
            } else {
                textViewNumber.setText("1");
                // carNumber is parsed from the shown text only when the text is not the "无"
                // placeholder.
                if (!textViewNumber.getText().toString().equals("无")) {
                    carNumber = Integer.parseInt(textViewNumber.getText().toString());
                }
            }
        } else {
            // With zero or several cars, the header comes from the saved currentcarnumber. When
            // that key is empty, the header keeps the layout's own text.
            String currentnumber = (String) SPUtils.getParam(this, "currentcarnumber", "");
            if (!"".equals(currentnumber)) {
                textViewNumber.setText(currentnumber);
            }
            Log.i("自定义打印TAGlxxnumber", currentnumber);
            if (!textViewNumber.getText().toString().equals("无")) {
                carNumber = Integer.parseInt(textViewNumber.getText().toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageView_back) {
            finish();
        }

    }

    private void getSqlitDataCount() {
        MySqlite mySqlite = new MySqlite(this);
        int findDataCount = mySqlite.fintDataCount();
        // Adds one label per stored car, numbered by list position. From the eleventh car on, no
        // more labels are added, but every car is still looked up and logged.
        for (int i = 0; i < findDataCount; i++) {
            //当size小于10开始进入
            if (list.size() < 10) {
                list.add((list.size() + 1) + getString(R.string.haoche_string));
            }
            // Cars are looked up by the numbers "1" through the stored count.
            CarDataBean carDataBean = mySqlite.findByCarNumber((i + 1) + "");
            Log.d("自定义打印TAG", carDataBean.getTyreone() + " - " + carDataBean.getTyretwo()
                    + " - " + carDataBean.getTyrethree() + " - " + carDataBean.getTyrefour());

        }
        listAdapter.notifyDataSetChanged();

    }

    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled row views are reused, but the listeners are attached again on every call so
            // that they capture the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(CarSwitchActivity.this).inflate(R.layout.slip_list_item, null);
            }
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            tv_name.setText(list.get(position));

            final SwipeListLayout sll_main = convertView.findViewById(R.id.sll_main);

            TextView tv_delete = convertView.findViewById(R.id.tv_delete);
            sll_main.setOnSwipeStatusListener(new MyOnSlipStatusListener(sll_main));
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sll_main.setStatus(SwipeListLayout.Status.Close, true);
                    SPUtils.setInitParam(CarSwitchActivity.this, "initdata1", "");
                    SPUtils.setInitParam(CarSwitchActivity.this, "initdata2", "");
                    SPUtils.setInitParam(CarSwitchActivity.this, "initdata3", "");
                    SPUtils.setInitParam(CarSwitchActivity.this, "initdata4", "");
                    // Positions start at 0 and car numbers at 1, so the third row (position 2)
                    // clears car "3".
                    int i = position + 1;
                    String s1 = i + "";
                    ContentValues values = new ContentValues();
                    values.put("tyreone", "0");
                    values.put("tyretwo", "0");
                    values.put("tyrethree", "0");
                    values.put("tyrefour", "0");
                    mySqlite.update_cardata(values, "carnumber=?", new String[]{s1});
                    Toast.makeText(CarSwitchActivity.this, getString(R.string.dizhiyiqingkong), Toast.LENGTH_SHORT).show();
                    // The cleared car also becomes the saved current car, but the header text is
                    // not changed here.
                    SPUtils.setParam(CarSwitchActivity.this, "currentcarnumber", i + "");
                }
            });


            //添加焦点监听 当被选中时 切换上面显示的车号
            tv_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // hasFocus is not checked, so this runs on both focus gain and focus loss.
                    // Losing focus therefore also records this row as the current car.
                    int a = position;
                    a++;
                    textViewNumber.setText(a + "");
                    // The same number is written under currentnumber, carnumbersave and
                    // currentcarnumber. This screen's initView reads back only currentcarnumber.
                    SPUtils.setParam(CarSwitchActivity.this, "currentnumber", a + "");
                    Log.i("自定义打印TAGlxxnumber", a + "an");
                    SPUtils.setParam(CarSwitchActivity.this, "changestate", true);
                    SPUtils.setParam(CarSwitchActivity.this, "carnumbersave", a + "");
                    SPUtils.setInitParam(CarSwitchActivity.this, "initdata1", "");
                    SPUtils.setInitParam(CarSwitchActivity.this, "initdata2", "");
                    SPUtils.setInitParam(CarSwitchActivity.this, "initdata3", "");
                    SPUtils.setInitParam(CarSwitchActivity.this, "initdata4", "");
                    SPUtils.setParam(CarSwitchActivity.this, "clicktag", "true");
                    SPUtils.setParam(CarSwitchActivity.this, "currentcarnumber", a + "");
                }
            });
            return convertView;
        }
    }

    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            // Opening a row first closes and forgets any row that was already open, then records
            // this one. Any other status removes the row from the set.
            if (status == SwipeListLayout.Status.Open) {
                //保存当前展开的view，只可以一个view展开
                if (sets.size() > 0) {
                    for (SwipeListLayout s : sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        //把之前的删除掉，并把当前展开的view添加进去
                        sets.remove(s);
                    }
                }
                sets.add(slipListLayout);
            } else {
                if (sets.contains(slipListLayout)) {
                    sets.remove(slipListLayout);
                }
            }
        }

        @Override
        public void onStartOpenAnimation() {
        }

        @Override
        public void onStartCloseAnimation() {
        }
    }
}
