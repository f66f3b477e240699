package com.valvanex.salelist.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valvanex.salelist.R;
import com.valvanex.salelist.base.BaseActivity;
import com.valvanex.salelist.base.RemoteService;
import com.valvanex.salelist.pdata.RequestMeterOrderPage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 摇一摇: locates the user, and a shake of the phone fetches the orders within fifty metres of
 * the last fix, which ShakeListActivity then lists for grabbing.
 */
public class ShakeActivity extends BaseActivity implements SensorEventListener {
    /** Orders asked for at once, the page size ShakeListActivity goes on with. */
    public static final int ROWS = 10;

    public SensorManager sensorManager;
    public LocationClient mLocClient;
    public double longitude;
    public double latitude;
    public boolean located = false;
    /** Time of the last shake acted on; one gesture gives many readings. */
    public long lastShake;

    @Override
    public void initVariables() {
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.sale_activity_shake);
        titleLeft = (TextView) findViewById(R.id.title_bar_left);
        titleLeft.setBackgroundResource(R.mipmap.sale_toolbar_btn_back);
        setLeftBtn();
        titleCenter = (TextView) findViewById(R.id.title_bar_center);
        titleCenter.setText("摇一摇");
    }

    @Override
    public void loadData() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                located = true;
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mLocClient.stop();
        super.onDestroy();
    }

    /**
     * A jolt of more than twice gravity counts as a shake; readings within 2 s of it are the same
     * shake.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        if (Math.sqrt(x * x + y * y + z * z) > 2 * SensorManager.GRAVITY_EARTH && now - lastShake > 2000) {
            lastShake = now;
            shake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void shake() {
        if (!located) {
            Toast.makeText(this, "正在定位，请稍后再摇", Toast.LENGTH_SHORT).show();
            return;
        }
        BaseJsonCallback callback = new BaseJsonCallback() {
            @Override
            public void onSuccess(String response) {
                stopProgressDialog();
                try {
                    JSONObject job = new JSONObject(response);
                    JSONArray result = job.getJSONArray("result");
                    if (result.length() == 0) {
                        Toast.makeText(ShakeActivity.this, "附近没有商机", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(ShakeActivity.this, ShakeListActivity.class);
                    intent.putExtra("result", result.toString());
                    intent.putExtra("projectId", job.optString("projectId"));
                    intent.putExtra("lon", longitude);
                    intent.putExtra("lat", latitude);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ShakeActivity.this, "获取商机失败，请稍后再摇", Toast.LENGTH_SHORT).show();
                }
            }
        };
        String pStr = null;
        try {
            pStr = new RequestMeterOrderPage(this, "", longitude, latitude, ROWS).getPStr();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pStr != null) {
            startProgressDialog();
            RemoteService.getInstance().invoke(this, "newmarket/mobile/fifty/getFiftyMeterOrderPage.action", pStr, callback);
        }
    }
}
