/*
 * Shows one entry's text in a WebView. It reads the raw resource named by the "pill" extra and
 * turns it into HTML line by line. That text goes into a page with an inline stylesheet for the
 * background, heading colour and margins, headed by the "name" extra. readRawTextFile does the
 * text-to-HTML step, and onCreate joins its result into the page before loading it.
 */
package com.jalrorex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Description extends Activity {
 @Override
 public void onCreate(Bundle savedInstanceState) {
	 
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.description);
	  Intent intent = getIntent();
	   String pill = intent.getStringExtra("pill");
	   String name = intent.getStringExtra("name");
	   Context c = getBaseContext();
	   // The raw resource ID is looked up by name at run time in the com.jalrorex package, so the
	   // "pill" extra must equal a raw resource file name.
	   String info = readRawTextFile(c,getResources().getIdentifier(pill, "raw", "com.jalrorex"));
	
	  WebView myWebView = findViewById(R.id.webview);
	  
	  WebSettings wv = myWebView.getSettings();
	  wv.setDefaultFontSize(18);
	 
	  String content = "<?xml version='1.0' encoding='UTF-8' ?><html><head><meta http-equiv='content-type' content='text/html; charset=utf-8' />";
	  content+= "<style type='text/css'>\n";
	  content+= "body\n";
	  content+= "{\n";
	 
	  content+= "background-color: #FBF5E4;\n";
	  content+= "text-align: justify;\n";
	  content+= "font-size: 18px;\n";
	  content+= "}\n";
	  content+= "h1\n";
	  content+= "{\n";
	  content+= "color: #151515;\n";
	  content+= "}\n";
	  content+= ".ads {\n";
		content+= "margin: 5%;\n";
		content+= "text-align: center;\n";
		
		content+= "}\n";
	  content+= ".main {\n";
		content+= "margin: 5%;\n";
		
		content+= "}\n";
		 content+= ".img {\n";
			content+= "margin: 5%;\n";
			content+= "text-align: center;\n";
			
			content+= "}\n";
		content+= ".style14 {\n";

		content+= "color:#4364E7;\n";

		content+= "}\n";
		

	  content+= "</style>\n";
	  String imgg = "<div class='img'>";
	  imgg+= "<h1>"+name+"</h1>";
	  imgg+= "</div>";
	  content+= "</head><body>"+imgg+info+"</body></html>";
	 
	  // With a null base URL the page loads as about:blank, so it has no origin for relative
	  // links; the body holds only the heading and the converted text.
	  myWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8",null);
 }
 
 /**
  * Each line read gets "<br/>" plus a newline, so "a\nb" becomes "a<br/>\nb<br/>\n". An empty
  * resource gives an empty string, and a read failure gives null after the reader and the stream
  * under it are closed.
  */
 public static String readRawTextFile(Context ctx, int resId)
 {
     InputStream inputStream = ctx.getResources().openRawResource(resId);

     InputStreamReader inputreader = new InputStreamReader(inputStream);
     BufferedReader buffreader = new BufferedReader(inputreader);
     String line;
     StringBuilder text = new StringBuilder();

     try {
         while (( line = buffreader.readLine()) != null) {
             text.append(line+"<br/>");
             text.append('\n');
         }
     } catch (IOException e) {
         return null;
     } finally {
         try { buffreader.close(); } catch (IOException e) { }
     }
     return text.toString();
 }
}
