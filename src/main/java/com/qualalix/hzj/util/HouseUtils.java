/*
 * Supplies fixed pick lists for rooms, halls and bathrooms, each built once on first request and
 * then shared. It also builds a one-line summary of a listing from an EnquiryResult: area, floor,
 * layout and orientation, joined by vertical bars.
 */
package com.qualalix.hzj.util;

import android.text.TextUtils;

import com.qualalix.hzj.model.EnquiryResult;
import com.qualalix.hzj.model.NameCodePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HouseUtils {

    /**
     * Fixed choices of 30, 40, 50 and 70, kept as strings.
     */
    public static final String[] sRightsYears = new String[]{"30", "40", "50", "70"};

    /**
     * 1万
     */
    public static final float TEN_THOUSAND = 10000;
    /**
     * 室的列表，目前不改变，为减少不必要开销static
     */
    private static List<NameCodePair> roomList;
    /**
     * 厅的列表，目前不改变，为减少不必要开销static
     */
    private static List<NameCodePair> hallList;
    /**
     * 卫的列表，目前不改变，为减少不必要开销static
     */
    private static List<NameCodePair> toiletList;

    /**
     * 获取室的列表，目前不改变，为减少不必要开销static
     *
     * @return 室的列表
     */
    public static List<NameCodePair> getRoomList() {
        // Built on the first call only; later calls return the same list object, so any change a
        // caller makes to it is seen by every later caller.
        if (roomList == null) {
            roomList = buildRoomList();
        }
        return roomList;
    }

    /**
     * 获取室的列表
     *
     * @return 室的列表
     */
    private static List<NameCodePair> buildRoomList() {
        List<NameCodePair> list = new ArrayList<>();

        // Rooms run from 1 to 9, while halls and bathrooms below start at 0, because a home may
        // have none.
        for (int i = 1; i < 10; i++) {
            list.add(new NameCodePair(i + "室", String.valueOf(i)));
        }
        return list;
    }

    /**
     * 获取厅的列表，目前不改变，为减少不必要开销static
     *
     * @return 厅的列表
     */
    public static List<NameCodePair> getHallList() {
        if (hallList == null) {
            hallList = buildHallList();
        }
        return hallList;
    }

    /**
     * 获取厅的列表
     *
     * @return 厅的列表
     */
    private static List<NameCodePair> buildHallList() {
        List<NameCodePair> list = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            list.add(new NameCodePair(i + "厅", String.valueOf(i)));
        }
        return list;
    }

    /**
     * 获取卫的列表，目前不改变，为减少不必要开销static
     *
     * @return 卫的列表
     */
    public static List<NameCodePair> getToiletList() {
        if (toiletList == null) {
            toiletList = buildToiletList();
        }
        return toiletList;
    }

    /**
     * 获取卫的列表
     *
     * @return 卫的列表
     */
    private static List<NameCodePair> buildToiletList() {
        List<NameCodePair> list = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            list.add(new NameCodePair(i + "卫", String.valueOf(i)));
        }
        return list;

    }

    /**
     * 构建房源信息简述
     *
     * @param info 房源信息
     * @return 房源信息的简述
     */
    public static String composeHouseInfo(EnquiryResult info) {
        List<String> contents = new ArrayList<>();
        contents.add(info.getFloor_area() + "㎡");
        contents.add(info.getLocated_floor() + "层");
        if (!TextUtils.isEmpty(info.getHouse_type_bedrooms())
                && !TextUtils.isEmpty(info.getHouse_type_sittingrooms())
                && !TextUtils.isEmpty(info.getHouse_type_bathrooms())) {
            // The three positional arguments fill the room, hall and bathroom counts, giving text
            // such as 3室2厅1卫.
            contents.add(String.format(Locale.getDefault(), "%1$s室%2$s厅%3$s卫",
                    info.getHouse_type_bedrooms(),
                    info.getHouse_type_sittingrooms(),
                    info.getHouse_type_bathrooms()));
        }
        if (info.getHouse_toward() != null) {
            contents.add(info.getHouse_toward().getName());
        }
        return MyStringUtils.join(" | ", contents);

    }


}
