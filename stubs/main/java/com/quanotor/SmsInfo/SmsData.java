package com.quanotor.SmsInfo;

/**
 * Stand-in for the Tianyi zone SMS SDK's record of a sent pay SMS.
 */
public class SmsData {
}
