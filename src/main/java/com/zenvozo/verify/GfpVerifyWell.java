/*
 * Loads a native library from the classpath root directory and exposes one native call that
 * compares two string buffers at a given security level. The static initializer must bind that
 * library before the native method can be called. Match turns the native return code into a
 * boolean, and main runs two sample comparisons and prints the raw codes.
 */
package com.zenvozo.verify;

import java.net.URLDecoder;

public class GfpVerifyWell
{

	/**
	 * Holds the URL-decoded filesystem path of the classpath root, set once by the static
	 * initializer and then used to build the library file name.
	 */
	public static String strLibPath;
	/**
	 * Runs once when the class is first initialized, before any instance exists, so the native
	 * method is bound before FPMatch can be called.
	 */
	static
	{
	     
		try{
             
			// Upper-casing the OS name makes the "WINDOWS" prefix test case-insensitive.
			String strOsName = System.getProperty("os.name").toUpperCase();   
    	     strLibPath = GfpVerifyWell.class.getResource("/").getPath();
    	     // getPath keeps URL escapes, so decoding is needed for directories with special
    	     // characters; for example "/C:/my%20app/" becomes "/C:/my app/", and the Windows
    	     // branch then strips the leading slash to give "C:/my app/".
    	     strLibPath=URLDecoder.decode(strLibPath,"utf-8");

             // On Windows the resource path starts with a '/' before the drive letter
             if(strOsName.startsWith("WINDOWS"))
                  System.load( strLibPath.substring(1)+"libGfpVerifyWell.dll");
             else
                  System.load( strLibPath+"libGfpVerifyWell.so");
             
        }catch(Exception e) 
        {
            e.printStackTrace();
        }
	}
	//FPVerify
	private native int FPMatch(String strRegBuf,String strVerBuf,int iSecurityLevel);
	
	/**
	 * Only a native return code of 0 counts as a match; every other code, including negative ones,
	 * yields false.
	 */
	public boolean Match(String strRegBuf,String strVerBuf,int iSecurityLevel)
    {
		return FPMatch(strRegBuf,strVerBuf,iSecurityLevel) == 0;
    }

	
	public static void main(String[] args) throws Exception
	{
	
		int iSecurityLevel=3;
		int iRet=-1;
		System.out.println("GfpVerify Example!");
		
		// main calls the private native FPMatch directly rather than Match, so it can print the
		// raw return code.
		GfpVerifyWell test = new GfpVerifyWell();
        
        // strMB1 and strMB2 are identical character for character, so the first comparison pairs a
        // buffer with an equal copy.
        String strMB1="67=<;?:8?80067?0:367=2243:2528?66109>8;=?=>5829?"
        		+ "<80<;94?514>439=0:>203=6960>69722?;72896:8?7?:64?3=;3:2?6?37502=785<"
        		+ "2>=635642<<8005;683?:075485;?3=>2:=31;894687056:<6;8<<19?1<74?507=9029"
        		+ "160>?;98231>6499:==<>:?984><21:3=3=?7;92?5141?9;8>24777>;85??7=<<059"
        		+ ">98:>80;35289=357794<925:8=1??6><;59?64278>=<7646110=0?41:<23>639110?<"
        		+ "532356230;0?76;<8556<697922051483;169049750475>3049>>4<;9714:456>>=84?66"
        		+ "=18=4><:7?<9=788851;8<:4455010482?7225:114:2;<>3>>70>7<?2>3;7;2344194>"
        		+ "<:7?<9=788851;8<:4455010482?7225:114:2;<>3>>;<";
        
        String strMB2="67=<;?:8?80067?0:367=2243:2528?66109>8;=?=>5829?"
        		+ "<80<;94?514>439=0:>203=6960>69722?;72896:8?7?:64?3=;3:2?6?37502=785<"
        		+ "2>=635642<<8005;683?:075485;?3=>2:=31;894687056:<6;8<<19?1<74?507=9029"
        		+ "160>?;98231>6499:==<>:?984><21:3=3=?7;92?5141?9;8>24777>;85??7=<<059"
        		+ ">98:>80;35289=357794<925:8=1??6><;59?64278>=<7646110=0?41:<23>639110?<"
        		+ "532356230;0?76;<8556<697922051483;169049750475>3049>>4<;9714:456>>=84?66"
        		+ "=18=4><:7?<9=788851;8<:4455010482?7225:114:2;<>3>>70>7<?2>3;7;2344194>"
        		+ "<:7?<9=788851;8<:4455010482?7225:114:2;<>3>>;<";
        
        // strMB3 has different content, so the second test pairs two different buffers.
        String strMB3="67=8;;:>?>127?<89;=?6:9<829=904>=9;15005455=3:2770;401?"
        		+ "7>9?6?;:532=:3;>>:>16717>2;:=388>90<?<25<<;>30217570?68154;=??9115;35>8"
        		+ "387813:2==03013532;1446?83>8=>47:358?=1<5>;140>5=714=<>;3220?4;2571<943:6"
        		+ "02=3;1234;77903=>056977829:0:;9?307>59;;==4>0835:;2>:;3423143;?=14=>=96="
        		+ "0:346?=1;03:>3:<<;=;11>62476<8>;:=16=5>81<3>6:92?9<3==09511476?564>2545>?6"
        		+ "<?7=94;038<:2>25>;6;8><9?1;:>18065954<:5=759481<199?>:3?470<5736=323?:136"
        		+ "1>??>:::?295<89?1;:>18065954<:5=759481<199?>:3?470<5736=323?:1361>??>:::?29"
        		+ "5<89?1;:>1806595406";
        

            System.out.println("Gfp Test: MB1 vs MB2"); 
          
            iRet=test.FPMatch(strMB1, strMB2, iSecurityLevel);
            // The same zero-means-success rule as Match decides which message is printed.
            if(iRet ==0)
                System.out.println("Verify Sccess: The return code is: "+iRet);
            else
            	System.out.println("Verify fail: The return code is: "+iRet);	
            System.out.println("Gfp Test: MB2 vs MB3"); 
            iRet=test.FPMatch(strMB2, strMB3, iSecurityLevel);
            if(iRet ==0)
                System.out.println("Verify Sccess: The return code is: "+iRet);
            else
            	System.out.println("Verify fail: The return code is: "+iRet);	
	}
	

}
