/*
 * Turns a list of contact maps into list rows, each showing a name, a number and, when one is
 * given, a round image. The caller's list is kept by reference, so getCount and getView always
 * read its current contents. Each map must hold the keys "name", "number" and "contact_image".
 */
package com.sybenia.pro.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sybenia.pro.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row adapter whose data is the caller's list of string maps; it has no stable ids or item
 * objects.
 */
public class AdapterContact extends BaseAdapter {

	ArrayList<HashMap<String, String>> mlistContact = new ArrayList<>();
	private LayoutInflater inflater;
	private Context mContext = null;

	public AdapterContact(Context context,
			ArrayList<HashMap<String, String>> listContact) {
		this.mContext = context;
		this.mlistContact = listContact;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The row count is read live from the shared list, so rows added by the caller appear
		// after the adapter is told the data changed.
		return mlistContact.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused, so rows never carry
		// state over from earlier positions.
		View view = inflater.inflate(R.layout.adapter_contact, null);
		TextView txtContactName = (TextView) view.findViewById(R.id.txt_con_name);
		TextView txtContactNumber = (TextView) view.findViewById(R.id.txt_con_number);
		CircleImageView circleImageView = (CircleImageView)view.findViewById(R.id.circleView);
		// An empty image string leaves the layout's default picture in place. A missing key makes
		// get return null, and equals then throws a NullPointerException.
		if(!mlistContact.get(position).get("contact_image").equals(""))
		circleImageView.setImageURI(Uri.parse(mlistContact.get(position).get("contact_image")));
		txtContactName.setText(mlistContact.get(position).get("name"));
		txtContactNumber.setText(mlistContact.get(position).get("number"));

		return view;
	}

}
