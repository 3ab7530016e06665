/*
 * Holds one travel record that Gson reads from JSON. Flight, hotel and train fields sit side by
 * side in one flat class, and each property comes from the JSON key named in its SerializedName
 * annotation.
 */
package com.bravenix.yitravel.network

import com.google.gson.annotations.SerializedName

/**
 * The class has no no-argument constructor, so Gson creates it without running this constructor. A
 * key missing from the JSON therefore leaves a String property null and an Int property zero. Gson
 * reads orderId, typed Number, as a lazily parsed number.
 */
data class TravelInfo(@SerializedName("activeDay") var activeDay:String,@SerializedName("activeWeek")var activeWeek:String
                      ,@SerializedName("arrivalCity") var arrivalCity:String,@SerializedName("arrivalPort")var arrivalPort:String,@SerializedName("arrivalTime") var arrivalTime:String
                      ,@SerializedName("crossDay") var crossDay:String,@SerializedName("flightName")var flightName:String,@SerializedName("flightType") var flightType:String
                      ,@SerializedName("orderId") var orderId:Number,@SerializedName("spendTime")var spendTime:String,@SerializedName("startCity") var startCity:String
                      ,@SerializedName("startPort")var startPort:String,@SerializedName("startTime") var startTime:String,@SerializedName("type") var type:String
                      ,@SerializedName("hotelName") var hotelName:String,@SerializedName("cityName") var cityName:String,@SerializedName("liveDay") var liveDay:Int
                      ,@SerializedName("roomNum") var roomNum:Int,
                      @SerializedName("roomType") var roomType:String,
                      @SerializedName("seatName") var seatName:String,@SerializedName("ticketNo") var ticketNo:String,@SerializedName("trainName")var trainName:String)
