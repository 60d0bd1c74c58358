/*
 * Concrete repository config whose create builds a FingerPrintRepositoryImpl over this config's
 * settings. The main method is a runnable demo: it configures a pooled data source from system
 * properties, builds a repository, runs a match, stores one record and prints the owner id of
 * every stored record.
 */
package com.talvaro.finger.impl;

import com.talvaro.finger.FingerPrint;
import com.talvaro.finger.FingerPrintFactory;
import com.talvaro.finger.FingerPrintRepository;
import com.talvaro.finger.FingerPrintRepositoryConfig;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;

public class FingerPrintRepositoryConfigImpl extends FingerPrintRepositoryConfig {
	public FingerPrintRepositoryConfigImpl(){
		super();
	}
	
	
	
	@Override
	protected FingerPrintRepository create() {
		return new FingerPrintRepositoryImpl(this);
	}

	public static void  main(String [] args){
		
		// Goes through the shared reflective lookup, which yields an instance of this class.
		FingerPrintRepositoryConfig config=FingerPrintRepositoryConfig.newInstance();
		BasicDataSource dataSource=new BasicDataSource();
		// Driver, URL, user name and password come from the jdbc.* system properties, falling back
		// to an in-memory H2 database that runs a classpath schema script when it is opened.
		dataSource.setDriverClassName(System.getProperty("jdbc.driver", "org.h2.Driver"));
		dataSource.setUrl(System.getProperty("jdbc.url", "jdbc:h2:mem:fpdb;MODE=Oracle;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:com/talvaro/finger/db/schema.sql'"));
		dataSource.setUsername(System.getProperty("jdbc.username", "fp_test"));
		dataSource.setPassword(System.getProperty("jdbc.password", "YOUR_PASSWORD"));		
		config.setDataSource(dataSource);
		// The data source must be set before build, since the repository reads it in its
		// constructor.
		FingerPrintRepository rep=config.build();
		// Matches a fixed probe template against every record stored for that owner; the boolean
		// result is discarded.
		rep.matchFingerPrint("xxx", "67=8?0:=>905288;>896277;65=8=58;1<?415<080583?>2;5;104120<?3?>=047=;3:9;=;37587520>>6?=8<699940:9=;5544101593>77681468:4:==71<?803>6<18:1<??94:38017;;637894<1311;1=:<>33536<3?47<832??7:?914383;:536<032?==>>==;4203=?168>?;;0?540<<??0<57<?1;>7529=:47241?83267<?98;8=;1522361108551>829=58244<<74;4><92?;0>5?:4>08>21?9342;?7>4<<2=387820471:4=<97<<:=48;86188?:74653134;2<7126:217:1;?>0>=73>4<<2=387820471:4=<97<<:=48;86188?:74653134;2<7126:217:1;?>0>=73>4<<2=387820471:4=<97<<:=48;86188?:74653134;2<7126:217:1;?>0>=;?");
		FingerPrintFactory fpf=FingerPrintFactory.newInstance();
		FingerPrint fingerPrint=fpf.create("999999", FingerPrint.FINGER_TYPE_LEFT_INDEX, "user01");
		// Receives a generated id and timestamps inside a transaction, and throws if this owner
		// already has a left-index record.
		rep.addFingerPrint(fingerPrint);
		List<FingerPrint> fps=rep.getFingerPrint();
		for (Iterator<FingerPrint> iterator = fps.iterator(); iterator.hasNext();) {
			FingerPrint fp=iterator.next();
			System.out.println(fp.getOwnerID());
		}
		
	}
}
