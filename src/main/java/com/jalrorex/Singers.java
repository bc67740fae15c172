/*
 * Second-level list: the "pill" extra names an XML resource, which is parsed the same way as the
 * main list. The same prefix filter narrows the list as the user types. Tapping a row starts
 * Description with that row's resource name and shown name, so each row here leads to a raw text
 * resource of that name. The full list stays in myBooks while myBooks2 holds the rows on screen,
 * and clicks read from myBooks2 so positions match the current filter.
 */
package com.jalrorex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class Singers extends Activity {
	 private ListView pillslist;
		
	 private ArrayList<HashMap<String, Object>> myBooks;
	 private ArrayList<HashMap<String, Object>> myBooks2;
	 private final static String BOOKKEY = "bookname";
	 private final static String PILLNAME = "pillname";
	ArrayList<String> pillList = new ArrayList<String>();
	SimpleAdapter adapter;
	EditText inputSearch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is shared with MainActivity, so both screens rely on the same lister and
		// inputSearch view IDs.
		setContentView(R.layout.activity_main);
		pillslist=findViewById(R.id.lister);

		inputSearch= findViewById(R.id.inputSearch);
		
		 myBooks         = new  ArrayList<HashMap<String, Object>>();
		 myBooks2         = new  ArrayList<HashMap<String, Object>>();
		   Intent intent = getIntent();
		   String pill = intent.getStringExtra("pill");
		  try
		  { 
		    // initialize the XmlPullParser
			    
			  Context c = getBaseContext();
			   // The XML resource ID is resolved from the "pill" extra at run time, so that extra
			   // must equal an XML resource file name in the com.jalrorex package.
			   XmlPullParser myXml = c.getResources().getXml(getResources().getIdentifier(pill, "xml", "com.jalrorex"));
			 
		    while (myXml.getEventType() != XmlPullParser.END_DOCUMENT)
		    { 
		      // make sure that you are in the right tag
		      if ((myXml.getEventType() == XmlPullParser.START_TAG) &&
		           (myXml.getName().equals("pill")))
		      { 
		        // add the item to the list 
		        HashMap<String, Object> hm = new HashMap<String, Object>();
		                    // As in the main list, attribute order matters: first the shown name,
		                    // then the raw resource name that Description will open.
		                    hm.put(BOOKKEY, myXml.getAttributeValue(0));
		                    hm.put(PILLNAME, myXml.getAttributeValue(1));
		                       myBooks.add(hm);
		                       // Both lists share the same maps until the first filter pass
		                       // replaces myBooks2 with copies.
		                       myBooks2.add(hm);
		      }
		      // get the next tag
		      myXml.next();
		    }
		  }
		  catch (Throwable t)
		  { 
		    // a missing resource or parse error keeps the items read so far
			  
		  } 
		    adapter = new SimpleAdapter(this, 
			           myBooks, 
			           R.layout.my_list_item, 
			           new String[] {BOOKKEY}, 
			           new int[] {R.id.text1});
		   pillslist.setAdapter(adapter);	
	       pillslist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	    
		  pillslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View itemClicked,
						int position, long id) {
					Intent intent = new Intent( Singers.this,Description.class);
					// Description reads the "pill" value as a raw resource name and shows "name"
					// as the page heading.
					intent.putExtra("pill",myBooks2.get(position).get(PILLNAME).toString());
					intent.putExtra("name",myBooks2.get(position).get(BOOKKEY).toString());
					
					startActivity(intent);
					
				}

				
			});
			pillslist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

				
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				
				}

			});
			pillslist.setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					
				}
			});
			
		    inputSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable arg0) {
					
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				
					int textlength=inputSearch.getText().length();
					 // Rebuilt from scratch on each edit, so deleting characters widens the result
					 // again: filtering always starts from the full myBooks, not from the previous
					 // result.
					 myBooks2         = new  ArrayList<HashMap<String, Object>>();
					 for(int i=0;i<myBooks.size();i++)
                    {
                        // Skipping names shorter than the typed text keeps subSequence(0,
                        // textlength) in range; with "asp" typed, a name "As" is dropped before
                        // the comparison.
                        if (textlength <= myBooks.get(i).get(BOOKKEY).toString().length())
                        {
                        // Prefix comparison ignores case; empty text matches every name because
                        // both sides are empty strings.
                        if(inputSearch.getText().toString().equalsIgnoreCase(
                        		(String)myBooks.get(i).get(BOOKKEY).toString().subSequence(0, textlength)))
                        {
                        HashMap<String, Object> hm2 = new HashMap<String, Object>();
        			    hm2.put(BOOKKEY, myBooks.get(i).get(BOOKKEY).toString());
        			    hm2.put(PILLNAME,myBooks.get(i).get(PILLNAME).toString());
        			    myBooks2.add(hm2);
                        }
                        }
                    }
				 SimpleAdapter adapter2 = new SimpleAdapter( Singers.this, 
				           myBooks2, 
				           R.layout.my_list_item, 
				           new String[] {BOOKKEY}, 
				           new int[] {R.id.text1}); 
			
			// Swapping the adapter redraws the list, and since myBooks2 was reassigned first,
			// later clicks index the filtered rows.
			pillslist.setAdapter(adapter2);	
				}
		
		});
	}
	
}
