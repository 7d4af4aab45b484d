/*
 * Static bridge methods that the game engine calls, most with one string argument, turn those
 * calls into Android actions on the shared activity Cocos2dxActivity._SINS. They start share,
 * home, store, browser and launch intents, report the device model and the signing-certificate
 * digest to native code through NativeSinfo, and route purchases. Purchases need a set order:
 * openpayById stores the key in paykeyval and asks the activity to pay, and paySuccess later reads
 * that same stored key to choose an analytics event and notify native code. The row of the pay-id
 * table comes from arrid, which setArrId sets.
 */
package org.cocos2dx.plugins;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.jaldetor.lalalla.TestCpp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import org.cocos2dx.lib.Cocos2dxActivity;

public class DeviceUnits {

	public static SensorManager stateManager = null;

	public static void setArrId(int arrid) {
		// The pay-id table in openpayById holds a single row, so 0 is the only row it contains.
		DeviceUnits.arrid = arrid;
	}
	
	public static boolean getMusicState(String val)
	{
		return true;
	}

	public static void openShare(String title,String context,String filepath)
	{
		
		try {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filepath)));
			sendIntent.putExtra(Intent.EXTRA_TEXT, context);
	        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
	        sendIntent.setType("image/*");
	        Cocos2dxActivity._SINS.startActivity(Intent.createChooser(sendIntent, title));
		} catch (Exception e) {
			
		}
		
	}
    
	public static void openFaceBack(String in)
	{
        
	}
	
    public static void callAppToBack(String callAppToBack) {
		
	    // Launching the home screen moves the game to the background without finishing the
	    // activity.
	    Intent home = new Intent(Intent.ACTION_MAIN);  
	    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
	    home.addCategory(Intent.CATEGORY_HOME);  
	    Cocos2dxActivity._SINS.startActivity(home);  
	
	}
    
	public static void openCheckSigne(String in)
	{
		// getSign yields the MD5 hex of the first signing certificate, or null when the package is
		// not listed. The value is logged and handed to native code as it is.
		String key = DeviceUnits.getSign(Cocos2dxActivity._SINS);
		Log.e(" key  ", key);
		new NativeSinfo().updateSing(key);
	}
	
	public static void getPhoneName(String in)
	{
        String phonename = Build.MODEL;
        
        // The two arrays are parallel: entry i of brands maps to entry i of chineseBrands, so they
        // must keep the same length and order.
        String[] brands = {"Acer","Coolpad","Haier","Hitachi","ZTE","SONY","SonyERSSION","SAMSUNG","Philips","LENOVO","Motorola","Ericsson","Millet"};
        String[] chineseBrands = {"宏基","酷派","海尔","日立","中兴","索尼","索爱","三星","飞利浦","联想","摩托罗拉","爱立信","小米"};
        // replace only the first matching brand with its Chinese name
        for(int i=0;i<brands.length;i++){
            // Matching is case-sensitive, so a model string containing "Samsung" does not match
            // "SAMSUNG".
            if(phonename.contains(brands[i])){

            	phonename=phonename.replace(brands[i], chineseBrands[i]);
            	// Setting i to brands.length makes the loop test fail after the increment, so no
            	// later brand is checked.
            	i=brands.length;
            }
         }
        
		new NativeSinfo().setPhoneName(phonename);
	}
	
	 /**
	  * Scans every installed package with its signatures and picks the one whose name equals this
	  * app's package name. It returns the MD5 of that package's signatures[0], or null if no name
	  * matches.
	  */
	 public static String getSign(Context pContext) {  
	        String packageName = pContext.getPackageName();  
	        PackageManager pm = pContext.getPackageManager();  
	        List<PackageInfo> apps = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);  
	        Iterator<PackageInfo> iter = apps.iterator();  
	        while (iter.hasNext()) {  
	            PackageInfo packageinfo = iter.next();  
	            String thisName = packageinfo.packageName;  
	            if (thisName.equals(packageName)) {  
	                return toMd5(packageinfo.signatures[0].toByteArray());
	            }  
	        }  
	  
	        return null;  
	    }  
	    
		private static String toMd5( byte[] bytes )
	    {
	        try
	        {
	            // MD5 is a standard MessageDigest algorithm, so NoSuchAlgorithmException is
	            // wrapped in an unchecked exception rather than declared by callers.
	            MessageDigest algorithm = MessageDigest.getInstance( "MD5" );
	            algorithm.reset();
	            algorithm.update(bytes);
	            return toHexString(algorithm.digest(), "");
	        }
	        catch(NoSuchAlgorithmException nsae)
	        {
	            throw new RuntimeException(nsae);
	        }
	    }
	    
	    /**
	     * The separator is appended after every byte, the last one included; toMd5 passes "",
	     * which adds nothing.
	     */
	    private static String toHexString( byte[] bytes, String separator )
	    {
	        StringBuilder hexString = new StringBuilder();
	        for(byte b: bytes)
	        {
	            // b & 0xFF maps the signed byte into 0..255, so a negative byte does not produce a
	            // sign-extended value; for example, byte -1 gives "ff" rather than "ffffffff".
	            hexString.append(Integer.toHexString(b & 0xFF)).append(separator);
	        }
	        return hexString.toString();
	    }
	    
	    /**
	     * Récupère la clé publique du certificat contenu dans le tableau de byte
	     * de la signature.
	     */
	    public static String getPublicKey( byte[] signature )
	    {
	        PublicKey publicKey = null;
	        try
	        {
	            // On récupère une instance de CertificateFactory
	            CertificateFactory cf = CertificateFactory.getInstance("X.509");
	            // On va charger un Certificat à partir du tableau de byte
	            X509Certificate c   = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signature) );
	            // On récupère la clé publique
	            publicKey = c.getPublicKey();
	            Log.d("TRACK", publicKey.toString());
	        }
	        catch(CertificateException ce)
	        {
	            ce.printStackTrace();
	        }
	        // Returns the key's toString form, or null when the bytes do not parse as an X.509
	        // certificate.
	        return publicKey!=null?publicKey.toString():null;
	    }
	    /**
	     * Parsing de la signature
	     * @param signature
	     */
	    public static void parseSignature( byte[] signature )
	    {
	        try
	        {
	            // On récupère une instance de CertificateFactory
	            CertificateFactory cf = CertificateFactory.getInstance("X.509");
	            // On va charger un Certificat à partir du tableau de byte
	            X509Certificate x509 = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(signature) );
	            
	            // On récupère la clé publique
	            String pubKey = x509.getPublicKey().toString();
	            
	            // On récupère le numéro de série de la clé
	            String serial = x509.getSerialNumber().toString();
	            
	        }
	        catch(CertificateException ce)
	        {
	            ce.printStackTrace();
	        }
	    }
	
	private static String toCharsString(byte[] sigBytes){
		 
		final int N = sigBytes.length;
		final int N2=2*N;
	    final char[] text = new char[N2];
		for(int j=0;j<N;j++){
			final byte v=sigBytes[j];
			final int d=(v>>4)&0xf;
			text[j * 2] = (char) (d >= 10 ? ('a' + d - 10) : ('0' + d)); 
			final int d2=v&0xf;
	        text[j * 2 + 1] = (char) (d2 >= 10 ? ('a' + d2 - 10) : ('0' + d2)); 
		}
		 return new String(text);
	}
	public static void downloadOnMarket(String packagename)
	{
		try {
			String packagenames = packagename;
			// A null name throws at trim() and is caught by the empty catch. A blank name such as
			// "  " falls back to this app's own package, so the store page opens for the game
			// itself.
			if(packagename.trim().isEmpty()){
				packagenames = Cocos2dxActivity._SINS.getPackageName();
			}
			Uri uri = Uri.parse("market://details?id="+packagenames);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Cocos2dxActivity._SINS.startActivity(intent);
		} catch (Exception e) {	}		
		
	}
	
	public static void openMarket(String packagename)
	{
		try {
			String packagenames = packagename;
			// Same blank-name fallback to the game's own package as in downloadOnMarket.
			if(packagename.trim().isEmpty()){
				packagenames = Cocos2dxActivity._SINS.getPackageName();
			}
			Uri uri = Uri.parse("market://details?id="+packagenames);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Cocos2dxActivity._SINS.startActivity(intent);
		} catch (Exception e) {	}
		
	}
	
	public static void evaluationApp(String packagename)
	{
		try {
			String packagenames = packagename;
			// Same blank-name fallback; the intent built here is identical to the one in
			// openMarket.
			if(packagename.trim().isEmpty()){
				packagenames = Cocos2dxActivity._SINS.getPackageName();
			}
			Uri uri = Uri.parse("market://details?id="+packagenames);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Cocos2dxActivity._SINS.startActivity(intent);
		} catch (Exception e) {	
		}
	}
	
	public static void openWebBrower(String url) 
	{
		try {
			// Any malformed URL or missing handler makes startActivity throw, and the empty catch
			// ignores it.
			Uri uri = Uri.parse (url);
			Intent intent = new Intent (Intent.ACTION_VIEW, uri);
			Cocos2dxActivity._SINS.startActivity (intent);
			
		} catch (Exception e) {
			
		}	
	}
	
    /**
     * Key of the purchase in progress, written by openpayById and read by paySuccess. It starts
     * empty and is overwritten on every openpayById call, even for keys that start no payment.
     */
    private static String paykeyval = "";
    
	public static void opAppWidthPrame(String packageName,String param) {
		try {
            // Opens the named package's launch entry. If the package is missing or has no
            // launcher, the call fails and the empty catch absorbs it.
            Intent intent = Cocos2dxActivity._SINS.getPackageManager().getLaunchIntentForPackage(packageName);
			Cocos2dxActivity._SINS.startActivity(intent);				
		} catch (Exception e) {
			
		}		
	}
	
	private static int arrid = 0;
	
	public static void openpayById(String val) {
		paykeyval = val;
		
		// Each key below picks one column of the row at arrid together with an event name. For
		// example, val "18" takes column 1, "5105198", with the event get_hero1_succes.
		String[][] payIds = {{"5105197","5105198","5105199","5105200","5105201","5105202","5105203","5105204","16"}};
		String payid = "" ;
		String eventId = "";
		if(val.equals("17")){
			payid = payIds[arrid][0];
			eventId = "get_libao_succes";
		}else if(val.equals("18")){
			payid = payIds[arrid][1];
			eventId = "get_hero1_succes";
		}else if(val.equals("19")){
			payid = payIds[arrid][2];
			eventId = "get_hero2_succes";
		}else if(val.equals("14")){
			payid = payIds[arrid][3];
			eventId = "get_hero3_succes";
		}else if(val.equals("10")){
			payid = payIds[arrid][4];
			eventId = "get_pet1_succes";
		}else if(val.equals("11")){
			payid = payIds[arrid][5];
			eventId = "get_pet2_succes";
		}else if(val.equals("16")){
			payid = payIds[arrid][6];
			eventId = "get_pet3_succes";
		}else if(val.equals("20")){
			payid = payIds[arrid][7];
			eventId = "get_jiasu_succes";
		}else{
			// Any other key only sets TestCpp.active.itemid and returns, with no event and no
			// payment. parseInt throws NumberFormatException for a non-numeric key.
			TestCpp.active.itemid = Integer.parseInt(val);
			return;
		}


		// The event is sent when payment is requested, before payItem, so it fires whatever the
		// outcome of the payment.
		AnalysisManager.JNIOnEvent(eventId, "");
		
		// payItem receives both the original key and the mapped pay id.
		Cocos2dxActivity._SINS.payItem(val,payid);
	}
	
	public static void paySuccess() {
		// Uses the key stored by the last openpayById. Before any such call it is empty, no branch
		// matches, and eventId stays empty.
		String val = paykeyval;
		String eventId = "";
		// This test runs first, so every key ending in 0, such as "10" or "20", takes the vip
		// branch. Unmatched keys leave eventId empty but still log and notify.
		if(val.endsWith("0")){
			eventId = "get_vip_success";
		}else if(val.equals("1")){
			eventId = "get_xinshoulibao_success";
		}else if(val.equals("2")){
			eventId = "get_yinbidafangsong_success";
		}else if(val.equals("3")){
			eventId = "get_2kyinbi_success";
		}else if(val.equals("4")){
			eventId = "get_5kyinbi_success";
		}else if(val.equals("5")){
			eventId = "get_12kyinbi_success";
		}
		AnalysisManager.JNIOnEvent(eventId, "");
	    // Native code receives the stored key itself, not the event name or the pay id.
	    new NativeSinfo().paySucces(paykeyval);
	}

	public static void initTemperature(String val) {
		
	}
	public static void initItem(String val) {
		Cocos2dxActivity._SINS.initItem();
	}
	public static void showItem(String val) {
    	Cocos2dxActivity._SINS.showItem();
	}
	public static void showExitGame(String val) {
	  	// runOnUiThread posts the exit dialog work to the activity's UI thread, from whatever
	  	// thread this method is called.
	  	Cocos2dxActivity._SINS.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				CheckTool.exit(Cocos2dxActivity._SINS, new ExitCallBack() {
					
					@Override
					public void exit() {
						// Confirming exit tells native code to end the game; cancel does nothing,
						// so play simply continues.
						new NativeSinfo().endGame("");						
					}

					@Override
					public void cancel() {
						
					}
				});	
			}
		});
	  		
	}
	public static void showMoreGame(String val) {
		// Forwards directly to TestCpp.active; the val argument is ignored.
		TestCpp.active.showmoregame();
	}

}
