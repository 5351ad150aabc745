package com.welralor.welralor.ui.fragment;

// SKELETON: to be completed (join with CustomerInfoFragment).
public class CardCustomerInfoFragment extends CustomerInfoFragment {
}
