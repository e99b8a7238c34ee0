/*
 * Converts coordinates between BD-09, the system Baidu Map uses, and GCJ-02, and opens a driving
 * route in the Baidu, Amap or Tencent map app. Each app gets its own URI scheme, sent in a VIEW
 * intent restricted to that app's package. Destinations are taken as BD-09: Baidu receives them
 * unchanged with coord_type=bd09ll, while the Amap and Tencent launchers first convert them to
 * GCJ-02. Origins are passed on as given, and only when their latitude is non-zero. The
 * is...Installed methods can tell whether a package is present, since startActivity throws
 * ActivityNotFoundException when the target app is missing.
 */
package com.nordarex.lib_common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

public class MapNavigator {
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String TENCENT_PACKAGE = "com.tencent.map";
    public static final String TAG = "MapUtil";

    /**
     * Reverses gcj02ToBd09Latlng: removes the 0.0065 longitude and 0.006 latitude shift, treats
     * the point as polar, shrinks the radius by 0.00002·sin(y·3000π/180) and turns the angle back
     * by 0.000003·cos(x·3000π/180).
     */
    public static LatLng bd09ToGcj02Latlng(LatLng bd) {
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (Math.PI * 3000.0 / 180.0));
        double gd_lat = z * Math.sin(theta);
        double gd_lng = z * Math.cos(theta);

        return new LatLng(gd_lat, gd_lng);
    }

    /**
     * Treats the GCJ-02 point as polar: the radius grows by 0.00002·sin(lat·3000π/180) and the
     * angle by 0.000003·cos(lon·3000π/180). The result is then shifted by +0.006 latitude and
     * +0.0065 longitude.
     */
    public static LatLng gcj02ToBd09Latlng(LatLng gd) {
        double x = gd.longitude;
        double y = gd.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(gd.latitude * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(gd.latitude, gd.longitude) + 0.000003 * Math.cos(gd.longitude * (Math.PI * 3000.0 / 180.0));
        double bd_lat = z * Math.sin(theta) + 0.006;
        double bd_lng = z * Math.cos(theta) + 0.0065;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * Same steps as bd09ToGcj02Latlng, but takes latitude first and returns {longitude, latitude},
     * so index 0 is longitude.
     */
    public static double[] bd09ToGcj02Coords(double bd_lat, double bd_lon) {
        double[] gd = new double[2];
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * (Math.PI * 3000.0 / 180.0));
        gd[0] = z * Math.cos(theta);
        gd[1] = z * Math.sin(theta);
        return gd;
    }

    /**
     * Unlike bd09ToGcj02Coords, takes longitude first; returns {longitude, latitude} in BD-09.
     */
    public static double[] gcj02ToBd09Coords(double gd_lon, double gd_lat) {
        double[] bd = new double[2];
        double z = Math.sqrt(gd_lon * gd_lon + gd_lat * gd_lat) + 0.00002 * Math.sin(gd_lat * (Math.PI * 3000.0 / 180.0));
        double theta = Math.atan2(gd_lat, gd_lon) + 0.000003 * Math.cos(gd_lon * (Math.PI * 3000.0 / 180.0));
        bd[0] = z * Math.cos(theta) + 0.0065;
        bd[1] = z * Math.sin(theta) + 0.006;
        return bd;
    }

    /**
     * 打开百度地图导航
     */
    public static void openBaiduMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder stringBuffer = new StringBuilder();
        String uri = "";
        stringBuffer.append("baidumap://map/direction?mode=driving&");
        // A start latitude of exactly 0 leaves out the origin parameter; the start longitude is
        // not checked.
        if (slat != 0) {
            stringBuffer.append("origin=")
                    .append("latlng:").append(slat).append(",").append(slon).append("|name:")
                    .append(sname);
        }
        // coord_type=bd09ll declares the coordinates as BD-09, which is why this launcher converts
        // nothing.
        stringBuffer.append("&").append("destination=")
                .append("latlng:").append(dlat).append(",").append(dlon).append("|name:")
                .append(dname)
                .append("&coord_type=bd09ll");
        uri = stringBuffer.toString();
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(uri));
        // Restricts the intent to the Baidu app, so no other handler of the scheme can receive it.
        intent.setPackage(BAIDU_PACKAGE);
        context.startActivity(intent);
    }

    /**
     * 打开高德地图导航
     * dev 坐标系编码。dev=1：GPS设备返回原始GPS坐标；dev=0：设备上传非GPS坐标或不能确定是否为GPS坐标，高德内部会对传入坐标做偏移
     * t 导航方式 (0:驾车 2:公交 3:步行 4:骑行 5:火车。)
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        Log.d(TAG, "openGaoDeNavi: slat = " + slat + " slon = " + slon +
                " sname = " + sname +
                " dlat = " + dlat +
                " dlon = " + dlon +
                " dname = " + dname);

        // The argument order is latitude then longitude, and the result comes back as {longitude,
        // latitude}, hence index 1 for dlat and index 0 for dlon.
        double[] bdToGaoDe = bd09ToGcj02Coords(dlat, dlon);
        dlat = bdToGaoDe[1];
        dlon = bdToGaoDe[0];
        Log.d(TAG, "bdToGaoDe: dlat = " + dlat +
                " dlon = " + dlon +
                " dname = " + dname);

        StringBuilder stringBuffer = new StringBuilder();
        String uri = "";
        stringBuffer.append("amapuri://route/plan?sourceApplication=sampleapp");
        // The origin is sent without conversion and only when its latitude is non-zero.
        if (slat != 0) {
            stringBuffer.append("&sname="+sname);
            stringBuffer.append("&slat="+slat);
            stringBuffer.append("&slon="+slon);
        }
        stringBuffer.append("&dlat="+dlat);
        stringBuffer.append("&dlon="+dlon);
        stringBuffer.append("&dname="+dname);
        stringBuffer.append("&dev=0");
        stringBuffer.append("&t=0");
        uri = stringBuffer.toString();
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(uri));
        intent.setPackage(AMAP_PACKAGE);
        context.startActivity(intent);
    }

    /**
     * From 经纬度 fromcoord输入坐标顺序 lat,lon（小数点后面位数尽量多保留几位，误差太大定位不准）
     * To 经纬度 tocoord输入坐标顺序lat,lon（同上）
     * type 导航的类型（drive为驾车导航，bus为公交导航，walk为步行导航）
     * referer 必填 调用标识(申请的腾讯地图key)
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // Only the destination is converted, here by the map SDK's CoordinateUtil rather than by
        // this class's own formula.
        Point point = CoordinateUtil.bd09llTogcj02ll(dlat, dlon);
        dlat = point.doubleX;
        dlon = point.doubleY;
        StringBuilder stringBuffer = new StringBuilder();
        String uri = "";
        stringBuffer.append("qqmap://map/routeplan?type=drive&referer=YOUR_TENCENT_MAP_KEY");
        if (slat != 0) {
            stringBuffer.append("&from=")
                    .append(sname)
                    .append("&fromcoord=")
                    .append(slat).append(",").append(slon);
        }
        // tocoord is written latitude first, the order the comment above requires.
        stringBuffer.append("&")
                .append("to=")
                .append(dname)
                .append("&")
                .append("tocoord=")
                .append(dlat).append(",").append(dlon);
        uri = stringBuffer.toString();
        Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(uri));
        intent.setPackage(TENCENT_PACKAGE);
        context.startActivity(intent);
    }

    public static boolean isBaiduMapInstalled(Activity activity) {
        return isAppInstalled(activity, BAIDU_PACKAGE);
    }

    public static boolean isAmapInstalled(Activity activity) {
        return isAppInstalled(activity, AMAP_PACKAGE);
    }

    /**
     * getApplicationInfo throws for a package the package manager cannot see; any exception at all
     * is read as not installed.
     */
    public static boolean isAppInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    public static boolean isTencentMapInstalled(Activity activity) {
        return isAppInstalled(activity, TENCENT_PACKAGE);
    }
}
