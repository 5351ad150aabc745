/*
 * Central table of the app's broadcast contract: each action string has one matching IntentFilter
 * and one maker that builds its Intent, and the system connectivity action has a filter only.
 * Senders call a maker and receivers register the matching filter, then read the extra key that
 * maker wrote, so action, filter and extra key must stay in step. Cart actions come in three
 * families (plain, card, purchase) that share one item extra, and customer updates come in three
 * that share one customer extra. The continue actions carry a work, stock or cargo payload, and
 * the update actions carry nothing.
 */
package com.welralor.welralor.broadcast;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.welralor.welralor.model.ShoppingCartItem;
import com.welralor.welralor.model.response.CargoDetailResponse;
import com.welralor.welralor.model.response.CustomerResponse;
import com.welralor.welralor.model.response.StashWorkResponse;
import com.welralor.welralor.model.response.StockDetailResponse;

public class Broadcasts {
	//action
	public static final String ACTION_ADD_TO_SHOPPING_CART = "com.welralor.welralor.ACTION_ADD_TO_SHOPPING_CART";
	/**
	 * The plain, card and purchase carts all put the item under EXTRA_SHOPPING_CART_ITEM, so the
	 * action alone tells a receiver which cart an add or delete belongs to.
	 */
	public static final String ACTION_SHOPPING_CART_ITEM_DELETED = "com.welralor.welralor.ACTION_SHOPPING_CART_ITEM_DELETED";
	public static final String ACTION_CARD_SHOPPING_CART_ITEM_DELETED = "com.welralor.welralor.ACTION_CARD_SHOPPING_CART_ITEM_DELETED";
	public static final String ACTION_PURCHASE_SHOPPING_CART_ITEM_DELETED = "com.welralor.welralor.ACTION_PURCHASE_SHOPPING_CART_ITEM_DELETED";
	public static final String ACTION_ADD_TO_CARD_SHOPPING_CART = "com.welralor.welralor.ACTION_ADD_TO_CARD_SHOPPING_CART";
	public static final String ACTION_ADD_TO_PURCHASE_SHOPPING_CART = "com.welralor.welralor.ACTION_ADD_TO_PURCHASE_SHOPPING_CART";
	public static final String ACTION_CARD_CUSTOMER_UPDATED = "com.welralor.welralor.ACTION_CARD_CUSTOMER_UPDATED";
	public static final String ACTION_PURCHASE_CUSTOMER_UPDATED = "com.welralor.welralor.ACTION_PURCHASE_CUSTOMER_UPDATED";
	public static final String ACTION_CONTINUE_WORK = "com.welralor.welralor.ACTION_CONTINUE_WORK";
	public static final String ACTION_CONTINUE_STOCK = "com.welralor.welralor.ACTION_CONTINUE_STOCK";
	public static final String ACTION_CONTINUE_CARGO = "com.welralor.welralor.ACTION_CONTINUE_CARGO";
	public static final String ACTION_APPOINT_UPDATE = "com.welralor.welralor.ACTION_APPOINT_UPDATE";
	public static final String ACTION_STOCK_UPDATE = "com.welralor.welralor.ACTION_STOCK_UPDATE";
	public static final String ACTION_CARGO_UPDATE = "com.welralor.welralor.ACTION_CARGO_UPDATE";
	public static final String ACTION_WORK_CUSTOMER_UPDATED = "com.welralor.welralor.ACTION_WORK_CUSTOMER_UPDATED";

	//extra
	public static final String EXTRA_SHOPPING_CART_ITEM = "ShoppingCartItem";
	/**
	 * Shared by the work, card and purchase customer-update actions.
	 */
	public static final String EXTRA_CUSTOMER = "Customer";
	/**
	 * Boolean extra that the work and card customer makers write alongside EXTRA_CUSTOMER.
	 */
	public static final String EXTRA_FORCE_UPDATE = "ForceUpdate";
	/**
	 * Each payload extra (work, stock, cargo) belongs to exactly one continue action.
	 */
	public static final String EXTRA_WORK = "Work";
	public static final String EXTRA_STOCK = "Stock";
	public static final String EXTRA_CARGO = "Cargo";

	//filter
	public static final IntentFilter FILTER_ADD_TO_SHOPPING_CART = new IntentFilter(ACTION_ADD_TO_SHOPPING_CART);
	/**
	 * Filters are static and shared, and IntentFilter is mutable, so adding actions to one would
	 * change what every receiver registered with it matches.
	 */
	public static final IntentFilter FILTER_SHOPPING_CART_ITEM_DELETED = new IntentFilter(ACTION_SHOPPING_CART_ITEM_DELETED);
	public static final IntentFilter FILTER_CARD_SHOPPING_CART_ITEM_DELETED = new IntentFilter(ACTION_CARD_SHOPPING_CART_ITEM_DELETED);
	public static final IntentFilter FILTER_PURCHASE_SHOPPING_CART_ITEM_DELETED = new IntentFilter(ACTION_PURCHASE_SHOPPING_CART_ITEM_DELETED);
	public static final IntentFilter FILTER_WORK_CUSTOMER_UPDATED = new IntentFilter(ACTION_WORK_CUSTOMER_UPDATED);
	public static final IntentFilter FILTER_CARD_CUSTOMER_UPDATED = new IntentFilter(ACTION_CARD_CUSTOMER_UPDATED);
	public static final IntentFilter FILTER_PURCHASE_CUSTOMER_UPDATED = new IntentFilter(ACTION_PURCHASE_CUSTOMER_UPDATED);
	/**
	 * Matches the system connectivity broadcast, so it has no maker here.
	 */
	public static final IntentFilter FILTER_NETWORK_CHANGED = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	public static final IntentFilter FILTER_ADD_TO_CARD_SHOPPING_CART = new IntentFilter(ACTION_ADD_TO_CARD_SHOPPING_CART);
	public static final IntentFilter FILTER_ADD_TO_PURCHASE_SHOPPING_CART = new IntentFilter(ACTION_ADD_TO_PURCHASE_SHOPPING_CART);
	/**
	 * Filters for the three continue actions, each paired with the continue maker of the same
	 * name.
	 */
	public static final IntentFilter FILTER_CONTINUE_WORK = new IntentFilter(ACTION_CONTINUE_WORK);
	public static final IntentFilter FILTER_CONTINUE_STOCK = new IntentFilter(ACTION_CONTINUE_STOCK);
	public static final IntentFilter FILTER_CONTINUE_CARGO = new IntentFilter(ACTION_CONTINUE_CARGO);
	public static final IntentFilter FILTER_APPOINT_UPDATE = new IntentFilter(ACTION_APPOINT_UPDATE);
	public static final IntentFilter FILTER_STOCK_UPDATE = new IntentFilter(ACTION_STOCK_UPDATE);
	public static final IntentFilter FILTER_CARGO_UPDATE = new IntentFilter(ACTION_CARGO_UPDATE);

	//makers
	public static Intent makeAddToShoppingCartBroadcast(ShoppingCartItem shoppingCartItem) {
		// Every cart maker follows this pattern: one action plus the item under
		// EXTRA_SHOPPING_CART_ITEM.
		Intent intent = new Intent(ACTION_ADD_TO_SHOPPING_CART);
		intent.putExtra(EXTRA_SHOPPING_CART_ITEM, shoppingCartItem);
		return intent;
	}

	public static Intent makeShoppingCartItemDeletedBroadcast(ShoppingCartItem shoppingCartItem) {
		// Deletion reuses the add action's item extra, so after checking the action a receiver can
		// handle both by reading one key.
		Intent intent = new Intent(ACTION_SHOPPING_CART_ITEM_DELETED);
		intent.putExtra(EXTRA_SHOPPING_CART_ITEM, shoppingCartItem);
		return intent;
	}

	public static Intent makeCardShoppingCartItemDeletedBroadcast(ShoppingCartItem shoppingCartItem) {
		Intent intent = new Intent(ACTION_CARD_SHOPPING_CART_ITEM_DELETED);
		intent.putExtra(EXTRA_SHOPPING_CART_ITEM, shoppingCartItem);
		return intent;
	}

	public static Intent makePurchaseShoppingCartItemDeletedBroadcast(ShoppingCartItem shoppingCartItem) {
		Intent intent = new Intent(ACTION_PURCHASE_SHOPPING_CART_ITEM_DELETED);
		intent.putExtra(EXTRA_SHOPPING_CART_ITEM, shoppingCartItem);
		return intent;
	}

	public static Intent makeWorkCustomerUpdatedBroadcast(CustomerResponse customer) {
		// The one-argument form sends forceUpdate as false, and the card maker below does the
		// same.
		return makeWorkCustomerUpdatedBroadcast(customer, false);
	}

	public static Intent makeWorkCustomerUpdatedBroadcast(CustomerResponse customer, boolean forceUpdate) {
		Intent intent = new Intent(ACTION_WORK_CUSTOMER_UPDATED);
		// forceUpdate is always written, so receivers of this action always find the key present.
		intent.putExtra(EXTRA_FORCE_UPDATE, forceUpdate);
		intent.putExtra(EXTRA_CUSTOMER, customer);
		return intent;
	}

	public static Intent makeCardCustomerUpdatedBroadcast(CustomerResponse customer) {
		return makeCardCustomerUpdatedBroadcast(customer, false);
	}

	public static Intent makeCardCustomerUpdatedBroadcast(CustomerResponse customer, boolean forceUpdate) {
		// Same layout as the work customer intent; only the action string differs.
		Intent intent = new Intent(ACTION_CARD_CUSTOMER_UPDATED);
		intent.putExtra(EXTRA_FORCE_UPDATE, forceUpdate);
		intent.putExtra(EXTRA_CUSTOMER, customer);
		return intent;
	}

	/**
	 * Unlike the work and card makers, this one has no forceUpdate overload and writes no
	 * EXTRA_FORCE_UPDATE key.
	 */
	public static Intent makePurchaseCustomerUpdatedBroadcast(CustomerResponse customer) {
		Intent intent = new Intent(ACTION_PURCHASE_CUSTOMER_UPDATED);
		intent.putExtra(EXTRA_CUSTOMER, customer);
		return intent;
	}

	public static Intent makeAddToCardShoppingCartBroadcast(ShoppingCartItem shoppingCartItem) {
		// Card cart add uses the same item key as the plain cart.
		Intent intent = new Intent(ACTION_ADD_TO_CARD_SHOPPING_CART);
		intent.putExtra(EXTRA_SHOPPING_CART_ITEM, shoppingCartItem);
		return intent;
	}

	public static Intent makeAddToPurchaseShoppingCartBroadcast(ShoppingCartItem shoppingCartItem) {
		Intent intent = new Intent(ACTION_ADD_TO_PURCHASE_SHOPPING_CART);
		intent.putExtra(EXTRA_SHOPPING_CART_ITEM, shoppingCartItem);
		return intent;
	}

	public static Intent makeContinueWorkBroadcast(StashWorkResponse work) {
		Intent intent = new Intent(ACTION_CONTINUE_WORK);
		// The stashed work goes under EXTRA_WORK, a key that no other maker uses.
		intent.putExtra(EXTRA_WORK, work);
		return intent;
	}

	/**
	 * Stored under EXTRA_STOCK, so receivers must read EXTRA_STOCK.
	 */
	public static Intent makeContinueStockBroadcast(StockDetailResponse stock) {
		Intent intent = new Intent(ACTION_CONTINUE_STOCK);
		intent.putExtra(EXTRA_STOCK, stock);
		return intent;
	}

	/**
	 * Stored under EXTRA_CARGO, not EXTRA_WORK.
	 */
	public static Intent makeContinueCargoBroadcast(CargoDetailResponse cargo) {
		Intent intent = new Intent(ACTION_CONTINUE_CARGO);
		intent.putExtra(EXTRA_CARGO, cargo);
		return intent;
	}

	public static Intent makeAppointUpdateBroadcast() {
		// The appoint, stock and cargo update intents carry no extras, so receivers learn only
		// that the action fired.
		Intent intent = new Intent(ACTION_APPOINT_UPDATE);
		return intent;
	}

	public static Intent makeStockUpdateBroadcast() {
		Intent intent = new Intent(ACTION_STOCK_UPDATE);
		return intent;
	}

	public static Intent makeCargoUpdateBroadcast() {
		Intent intent = new Intent(ACTION_CARGO_UPDATE);
		return intent;
	}

}
