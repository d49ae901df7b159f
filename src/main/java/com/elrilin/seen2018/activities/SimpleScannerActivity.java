/*
 * Opens the camera in a barcode scanner view and returns the first decoded text to the calling
 * screen as a "code" result extra, then closes. The scanner view is created in code with a custom
 * finder whose framing rectangle is the whole drawing area of the base layout. The camera starts
 * in onResume and stops in onPause.
 */
package com.elrilin.seen2018.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.elrilin.seen2018.R;
import com.elrilin.seen2018.models.Barcode;

import java.util.ArrayList;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SimpleScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

  FrameLayout base;
  private ZXingScannerView mScannerView;
  private FrameLayout holder;
  private ArrayList<Barcode> leitura;

  @Override
  public void onCreate(Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.activity_simple_scanner);
    base = findViewById(R.id.base);
    holder = findViewById(R.id.holder);
    // base is assigned above, before the scanner view is built, so the finder created here gets a
    // layout to measure its frame from.
    mScannerView = new ZXingScannerView(this) {
      @Override
      protected IViewFinder createViewFinderView(Context context) {
        return new ResizableViewFinder(context, base);
      }
    };
    mScannerView.setAutoFocus(true);
    // Only the finder's border width is set here; the finder's other settings are left as they
    // are.
    mScannerView.setBorderStrokeWidth(30);

    base.addView(mScannerView);
    leitura = new ArrayList<>();
  }


  @Override
  public void onResume() {
    super.onResume();
    // The handler is registered before the camera starts, so the first decoded frame reaches
    // handleResult.
    mScannerView.setResultHandler(this);
    mScannerView.startCamera();
  }

  @Override
  public void onPause() {
    super.onPause();
    mScannerView.stopCamera();
  }

  @Override
  public void handleResult(Result rawResult) {
    // Logs the decoded text and its barcode format under the "SEEN" tag.
    Log.v("SEEN", rawResult.getText());
    Log.v("SEEN", rawResult.getBarcodeFormat().toString());
    Intent intent = new Intent();
    intent.putExtra("code", rawResult.getText());
    // The result carries the text under "code" with RESULT_OK, and finish closes the screen, so a
    // caller gets one code per launch.
    setResult(RESULT_OK, intent);
    finish();
  }

  private static class ResizableViewFinder extends ViewFinderView {
    private FrameLayout base;

    public ResizableViewFinder(Context context, FrameLayout base) {
      super(context);
      this.base = base;
    }

    public ResizableViewFinder(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
      drawViewFinderBorder(canvas);
      drawViewFinderMask(canvas);
      drawLaser(canvas);
      drawViewFinderBorder(canvas);
    }


    @Override
    public Rect getFramingRect() {
      // The frame equals base's drawing rectangle. For example, a 1080×1920 base with no scroll
      // gives (0,0,1080,1920), so the whole area counts as the scan frame.
      Rect rect = new Rect();
      base.getDrawingRect(rect);
      return rect;
    }
  }
}
