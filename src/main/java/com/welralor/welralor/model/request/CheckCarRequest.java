/*
 * Holds the results of a vehicle check as a Gson-mapped body. For each of four wheels it records
 * six tyre and brake items, followed by fluid and battery items, a fuel level, a list of integer
 * fault entries and a remark. Every item is an int that starts at 1, so a check that touches
 * nothing still sends 1 for each item. The wire keys use the lf, lla, rf and rl prefixes, while
 * the Java names use left or right with Top or Bottom.
 */
package com.welralor.welralor.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * oilPercent is the only float and starts at 0, unlike the items, which start at 1, so an unset
 * level is sent as 0.0. issues starts empty and is sent as [], while remark is left out when null
 * under Gson's default settings. Changing a field's initial value changes what an unfilled check
 * reports for that item.
 */
public class CheckCarRequest {

    /** 左前伤口 */
    @SerializedName("lf_tyre_wound")
    public int leftTopShangkou = 1;
    /** 左前磨损 */
    @SerializedName("lf_tyre_uneven")
    public int leftTopMoshun = 1;
    /** 左前制动盘 */
    @SerializedName("lf_tyre_brake_disc")
    public int leftTopZhidongpan = 1;
    /** 左前制动片 */
    @SerializedName("lf_tyre_trig")
    public int leftTopZhidongpian = 1;
    /** 左前花纹 */
    @SerializedName("lf_tyre_treaddep")
    public int leftTopHuawen = 1;
    /** 左前气门嘴 */
    @SerializedName("lf_tyre_gmouth")
    public int leftTopQimenzui = 1;

    /** 左后伤口 */
    @SerializedName("lla_tyre_wound")
    public int leftBottomShangkou = 1;
    /** 左后磨损 */
    @SerializedName("lla_tyre_uneven")
    public int leftBottomMoshun = 1;
    /** 左后制动盘 */
    @SerializedName("lla_tyre_brake_disc")
    public int leftBottomZhidongpan = 1;
    /** 左后制动片 */
    @SerializedName("lla_tyre_trig")
    public int leftBottomZhidongpian = 1;
    /** 左后花纹 */
    @SerializedName("lla_tyre_treaddep")
    public int leftBottomHuawen = 1;
    /** 左后气门嘴 */
    @SerializedName("lla_tyre_gmouth")
    public int leftBottomQimenzui = 1;

    /** 右前伤口 */
    @SerializedName("rf_tyre_wound")
    public int rightTopShangkou = 1;
    /** 右前磨损 */
    @SerializedName("rf_tyre_uneven")
    public int rightTopMoshun = 1;
    /** 右前制动盘 */
    @SerializedName("rf_tyre_brake_disc")
    public int rightTopZhidongpan = 1;
    /** 右前制动片 */
    @SerializedName("rf_tyre_trig")
    public int rightTopZhidongpian = 1;
    /** 右前花纹 */
    @SerializedName("rf_tyre_treaddep")
    public int rightTopHuawen = 1;
    /** 右前气门嘴 */
    @SerializedName("rf_tyre_gmouth")
    public int rightTopQimenzui = 1;

    /** 右后伤口 */
    @SerializedName("rl_tyre_wound")
    public int rightBottomShangkou = 1;
    /** 右后磨损 */
    @SerializedName("rl_tyre_uneven")
    public int rightBottomMoshun = 1;
    /** 右后制动盘 */
    @SerializedName("rl_tyre_brake_disc")
    public int rightBottomZhidongpan = 1;
    /** 右后制动片 */
    @SerializedName("rl_tyre_trig")
    public int rightBottomZhidongpian = 1;
    /** 右后花纹 */
    @SerializedName("rl_tyre_treaddep")
    public int rightBottomHuawen = 1;
    /** 右后气门嘴 */
    @SerializedName("rl_tyre_gmouth")
    public int rightBottomQimenzui = 1;

    /** 油量 */
    @SerializedName("oil")
    public float oilPercent;

    /** 机油 */
    @SerializedName("engine_oil")
    public int jiyou = 1;
    /** 助力油 */
    @SerializedName("direction_oil")
    public int zhuliyou = 1;
    /** 冷却液 */
    @SerializedName("cooling_oil")
    public int lengqueye = 1;
    /** 制动液 */
    @SerializedName("brake_oil")
    public int zhidongye = 1;
    /** 蓄电池 */
    @SerializedName("accumulator")
    public int xudianchi = 1;
    /** 玻璃水 */
    @SerializedName("glassy_water")
    public int bolishui = 1;

    /** 故障项 */
    @SerializedName("trouble")
    public List<Integer> issues = new ArrayList<>();

    /** 备注 */
    @SerializedName("remark")
    public String remark;
}
