/*
 * Runs the native game inside a Cocos2d-x activity and connects it to in-game payments,
 * interstitial ads and analytics. The game calls payItem, which builds a parameter map from the
 * item alias and hands it to Pay. Pay starts the payment SDK, and its listener posts message 0 for
 * success or 1 for failure or cancel to the handler. The handler then runs the matching native
 * callback on the GL thread. All of these reach the activity through the static active field, so
 * onCreate must have run before any payment or ad call.
 */
package com.jaldetor.lalalla;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import adkit.offers.platform.AdManager;
import adkit.offers.platform.st.SpotListener;
import adkit.offers.platform.st.SpotManager;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugins.AnalysisManager;
import org.cocos2dx.plugins.DeviceUnits;
import org.cocos2dx.plugins.NativeSinfo;

public class TestCpp extends Cocos2dxActivity{
	/**
	 * Set in onCreate; the handler, Pay and the payment listener all go through it rather than
	 * through this.
	 */
	public static TestCpp active=null;
	public Handler handler=null;
	/**
	 * Parsed number of the item from the latest payItem call, read later by the failure branch of
	 * the handler.
	 */
	public int itemid=0;
	public String itemidstr="";
	private boolean isNextTrue=false;
	 
	static{
		// Runs once when the class loads, so the native game library is present before any
		// instance is created.
		System.loadLibrary("testcpp");
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		AnalysisManager.initApp();
		// The handler records the default handler that exists at construction time, then logs each
		// uncaught exception and passes it on to that earlier handler.
		Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler());
		DeviceUnits.setArrId(0);
		active= this;
		// message 0: payment succeeded; message 1: payment failed or cancelled
		handler=new Handler(){
	        @Override
	        public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            switch (msg.what) {
	            case 0:
	            	// Payment callbacks arrive through this handler, so the native success hook is
	            	// moved onto the GL thread where the game code runs.
	            	active.runOnGLThread(new Runnable() {
						@Override
						public void run(){
							DeviceUnits.paySuccess();
							}
						});
	            	break;
	            	case 1:
	            		active.runOnGLThread(new Runnable() {
							@Override
							public void run(){
								// Only items 16 and 20 end the game on failure or cancel; for any
								// other item a failed payment leaves the game unchanged.
								if(active.itemid==16||active.itemid==20){
									new NativeSinfo().endGame("");
								}
							}
							});
	            		break;
	            	default:
	            break;
	            }
	        }
	    };
	    // Called after active and handler are set, because the payment listener needs both.
	    EgamePay.init(this);
	}
		@Override
		public Cocos2dxGLSurfaceView onCreateView() {
			Cocos2dxGLSurfaceView glSurfaceView = new  Cocos2dxGLSurfaceView(this);
			// Requests 5/6/5 colour bits, no alpha, a 16-bit depth buffer and an 8-bit stencil
			// buffer.
			glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
			return glSurfaceView;
		}
		
		@Override
		protected void onResume() {
		super.onResume();
			AnalysisManager.onResume(this);
			EgameAgent.onResume(this);
		}

		@Override
		protected void onPause() {
			super.onPause();
			AnalysisManager.onPause(this);
			EgameAgent.onPause(this);
		}
		
		/**
		 * The listener only posts message 0 or 1 and leaves the result handling to the handler;
		 * failure and cancel both post 1.
		 */
		private void Pay(HashMap payParams){
		    EgamePay.pay(active, payParams, new EgamePayListener() {

	            @Override
	            public void paySuccess(Map params) {
	            	 active.handler.sendEmptyMessage(0);
	                Log.e("pay show","paySuccess");
	            }
	           
	            @Override
	            public void payFailed(Map params, int errorInt) {
	            	Log.e("pay show", "payFailed");
	            	active.handler.sendEmptyMessage(1);
	            }
	            
	            @Override
	            public void payCancel(Map params) {
	              Log.e("pay show", "payCancel");
	            	active.handler.sendEmptyMessage(1);
	            }
	        });
		}
		
		
		public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler
		{
		    private Thread.UncaughtExceptionHandler mDefaultUEH;
			private static final String TAG = "CustomExceptionHandler";
		 
		    public CustomExceptionHandler()
		    {
		    	Log.d(TAG,"------------ CustomExceptionHandler ------------");
		        this.mDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		    }
		 
		    public void uncaughtException(Thread t, Throwable e)
		    {
		    	Log.e(TAG,"------------ uncaughtException ------------ " + e.getMessage());
		    	
		    	mDefaultUEH.uncaughtException(t, e);
		    }
		}
		
		public void payItem(String itemid,String itemcont){
			   // A non-numeric itemid throws NumberFormatException here, before any payment
			   // starts.
			   this.itemid=Integer.parseInt(itemid);
			   itemidstr=itemcont;
			  Log.e("dsfdsfdsfdsf.........", "show pay");
			  HashMap<String, String> payParams = new HashMap<String, String>();
		       	payParams.put("toolsAlias", itemidstr);
		       	 String itemName="";
		       	 // Selects the display name from the alias; an unrecognized alias leaves toolsDesc
		       	 // as an empty string.
		       	 if(itemcont.equals("5105197")){
		       		 itemName="金币小份";
		       	 }else if(itemcont.equals("5105198")){
		       		 itemName="金币中份";
		       	 }else if(itemcont.equals("5105199")){
		       		 itemName="金币大份";
		       	 }else if(itemcont.equals("5105200")){
		       		 itemName="宠物暗黑精灵";
		       	 }else if(itemcont.equals("5105201")){
		       		 itemName="角色百变萝莉";
		       	 }else if(itemcont.equals("5105202")){
		       		 itemName="角色黛拉女王";
		       	 }else if(itemcont.equals("5105203")){
		       		 itemName="初次复活";
		       	 }else if(itemcont.equals("5105204")){
		       		 itemName="2次复活";
		       	 }
		       	payParams.put("toolsDesc", itemName);
		        active.Pay(payParams);
		}
		
		public void initItem(){
			Log.e("show state","init.............");
			// Must run before showItem, because it initializes the ad manager and requests the
			// spot ads.
			AdManager.getInstance(this).init("YOUR_APP_ID","YOUR_APP_SECRET",false);
			SpotManager.getInstance(this).requestSpotAds();
			SpotManager.getInstance(this).setShowInterval(20);
			SpotManager.getInstance(this).setShowMode(0);
		}
		
		public void showItem(){
			// Each ad outcome is only reported as an analytics event and does not reach the game.
			SpotManager.getInstance(this).showSpotAds(this, new SpotListener() {
				@Override
				public void onShowSuccess() {
					AnalysisManager.JNIOnEvent("open_ads_ok", "");
				}
	 			@Override
				 public void onShowFailed() {
					AnalysisManager.JNIOnEvent("open_ads_false", "");
				}
	 			@Override
				 public void onSpotClosed() {
					AnalysisManager.JNIOnEvent("open_ads_close", "");
				}
	 		});
		}
		public void showmoregame(){
			DeviceUnits.openWebBrower("http://m.play.cn/");
		}
}
