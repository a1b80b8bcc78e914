/*
 * Lets the user type the logo text and returns it to the caller, also storing it in
 * StaticInfo.LOGO_TEXT. The public static textSelect flag records whether text was confirmed.
 */
package com.welvonex.locker.logomaker.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class TextAreaEnter extends Activity implements View.OnClickListener
{
  Button cancle;
  TextView setTextView;
  /**
   * Because it is static, it outlives this activity. onCreate resets it, and only a confirm with
   * non-empty text sets it to true.
   */
  public static boolean textSelect=false;
  
  private void initComponents()
  {
    this.setTextView = findViewById(R.id.setText);
    this.setTextView.setOnClickListener(this);
    this.cancle=findViewById(R.id.btn_cancle);
    cancle.setOnClickListener(this);
  }
  
  /**
   * Returns RESULT_OK with the text on confirm and -11 on cancel. Empty input finishes without
   * setting a result.
   */
  public void onClick(View view)
  {
    int id = view.getId();
    // Clicks from any view other than setText or btn_cancle fall through and do nothing.
    if (id!=R.id.setText)
    {
      if (id==R.id.btn_cancle)
      {
    	  textSelect=false;
    	Intent intent = new Intent();
        setResult(-11, intent);
        finish();
      }
    }
    else
    {
      String text =((EditText)findViewById(R.id.input_logo)).getText().toString();
      Intent intent = new Intent();
      // When the text is empty, the caller gets the default RESULT_CANCELED, which is 0 and
      // differs from the -11 sent by the cancel button.
      if (!text.isEmpty()) {
        intent.putExtra(StaticInfo.LOGO_TEXT, text);
        StaticInfo.LOGO_TEXT=text;
        setResult(RESULT_OK, intent);
        textSelect=true;
      }
      finish();
    }
  }
  
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // Only a text confirmed on this screen may be added.
    textSelect=false;
    setContentView(R.layout.input_text_layout);
    initComponents();
  }
}
