/*
 * Lists entries read from the pills XML resource and lets the user narrow them by typing a prefix;
 * tapping one opens Singers with that entry's two values. onCreate turns every pill start tag into
 * a map. The map holds the tag's first attribute as the shown name and its second as the resource
 * name. The full list goes in myBooks and the rows on screen in myBooks2. The text watcher
 * rebuilds myBooks2 from myBooks on each edit and swaps in a new adapter, and the click handler
 * indexes myBooks2, so a tapped position matches the visible rows.
 */
package com.jalrorex;

import android.app.Activity;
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

public class MainActivity extends Activity {
	private ListView pillslist;
	
	/**
	 * Full parsed list; it is not changed after onCreate and is the source for every filter pass.
	 */
	private ArrayList<HashMap<String, Object>> myBooks;
	/**
	 * Rows currently shown; click positions index into this list, so it must be replaced together
	 * with the list's adapter.
	 */
	private ArrayList<HashMap<String, Object>> myBooks2;
	private final static String BOOKKEY = "bookname";
	private final static String PILLNAME = "pillname";
	ArrayList<String> pillList = new ArrayList<String>();
	SimpleAdapter adapter;
	EditText inputSearch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pillslist=findViewById(R.id.lister);
		inputSearch= findViewById(R.id.inputSearch);
		 myBooks         = new  ArrayList<HashMap<String, Object>>();
		 myBooks2         = new  ArrayList<HashMap<String, Object>>();
		  try
		  { 
		    // initialize the XmlPullParser
		    XmlPullParser myXml = getResources().getXml(R.xml.pills);
		    
		    while (myXml.getEventType() != XmlPullParser.END_DOCUMENT)
		    { 
		      // make sure that you are in the right tag
		      if ((myXml.getEventType() == XmlPullParser.START_TAG) &&
		           (myXml.getName().equals("pill")))
		      { 
		        // add the item to the list 
		        HashMap<String, Object> hm = new HashMap<String, Object>();
		                    // Attributes are read by position, not by name, so each pill tag must
		                    // give the shown name first and the resource name second.
		                    hm.put(BOOKKEY, myXml.getAttributeValue(0));
		                    hm.put(PILLNAME, myXml.getAttributeValue(1));
		                       myBooks.add(hm);
		                       // Both lists start with the same map objects, matching the initial
		                       // adapter built over myBooks.
		                       myBooks2.add(hm);
		      }
		      // get the next tag
		      myXml.next();
		    }
		  }
		  catch (Throwable t)
		  { 
		    // a parse error keeps the items read so far
			  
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
					Intent intent = new Intent(MainActivity.this,  Singers.class);
					// Singers treats the "pill" value as the name of an XML resource holding its
					// own list.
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
					 myBooks2         = new  ArrayList<HashMap<String, Object>>();
					 for(int i=0;i<myBooks.size();i++)
                    {
                        // Names shorter than the typed text cannot match and are skipped, which
                        // also keeps subSequence in range; with empty text every name passes and
                        // the full list comes back.
                        if (textlength <= myBooks.get(i).get(BOOKKEY).toString().length())
                        {
                        // Case-insensitive prefix test: typing "as" keeps "Aspirin" because its
                        // first two characters, "As", equal "as" ignoring case.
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
				 SimpleAdapter adapter2 = new SimpleAdapter(MainActivity.this, 
				           myBooks2, 
				           R.layout.my_list_item, 
				           new String[] {BOOKKEY}, 
				           new int[] {R.id.text1}); 
			
			// A fresh adapter replaces the old one on each keystroke; the adapter field still
			// refers to the first, unfiltered one.
			pillslist.setAdapter(adapter2);	
				}
		
		});
	}
}
