/*
 * Implements the repository over MyBatis mappers and a Spring transaction template. The
 * constructor takes the data source and transaction manager from the config. It then builds the
 * session factory from a classpath mapping file, binds the fingerprint and config mappers, and
 * creates the matching service and the id generator. Reads go straight to the fingerprint mapper;
 * add runs its duplicate check, id assignment and insert in one transaction. Modify and delete
 * first look the record up by owner and finger type, and matching compares a probe against stored
 * templates.
 */
package com.talvaro.finger.impl;

import com.talvaro.finger.FingerPrint;
import com.talvaro.finger.FingerPrintException;
import com.talvaro.finger.FingerPrintRepository;
import com.talvaro.finger.FingerPrintRepositoryConfig;
import com.talvaro.finger.FingerPrintService;
import com.talvaro.finger.dao.ConfigPropertyDAO;
import com.talvaro.finger.dao.FingerPrintDAO;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.builder.xml.XMLConfigBuilder;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.defaults.DefaultSqlSessionFactory;
import org.apache.ibatis.transaction.managed.ManagedTransactionFactory;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class FingerPrintRepositoryImpl  implements FingerPrintRepository {
	private FingerPrintService fingerPrintService;
	private FingerPrintRepositoryConfig fingerPrintRepositoryConfig;
	private DataSource dataSource;
	private FingerPrintDAO fingerPrintDAO;
	
	/**
	 * Built once by initSqlSessionFactory; both mappers come from sessions it opens.
	 */
	private SqlSessionFactory sqlSessionFactory;
	
	/**
	 * Supplies ids only to new records in addFingerPrint.
	 */
	private DbIdGenerator dbIdGenerator;
	private PlatformTransactionManager transactionManager;
	/**
	 * Used only by addFingerPrint.
	 */
	private TransactionTemplate transactionTemplate;
	
	/**
	 * The config must already carry a data source; if it has no transaction manager, a
	 * DataSourceTransactionManager is built over that data source.
	 */
	public FingerPrintRepositoryImpl(FingerPrintRepositoryConfig fingerPrintRepositoryConfig)
	{
		this.fingerPrintRepositoryConfig=fingerPrintRepositoryConfig;
		
		this.dataSource = this.fingerPrintRepositoryConfig.getDataSource();
		this.transactionManager = this.fingerPrintRepositoryConfig.getTransactionManager();
		if(this.transactionManager==null)
			this.transactionManager=new DataSourceTransactionManager(this.dataSource);
		
		transactionTemplate=new TransactionTemplate(this.transactionManager);
		// REQUIRED joins a transaction already open on the thread, or starts a new one.
		transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        
        
        init();
	}

	/**
	 * The session factory must exist before the mapper and id generator steps, since both open
	 * sessions from it.
	 */
	private void init()
	{
		initSqlSessionFactory();
		initFingerPrintDAO();
		initFingerPrintService();
		initDbIdGenerator();
	}
	/**
	 * The config mapper is bound to a session opened here and kept for the repository's lifetime.
	 */
	private void initDbIdGenerator()
	{
		this.dbIdGenerator=new DbIdGenerator();
		SqlSession session = this.sqlSessionFactory.openSession();
		ConfigPropertyDAO configPropertyDAO = session.getMapper(ConfigPropertyDAO.class);
		this.dbIdGenerator.setConfigPropertyDAO(configPropertyDAO);
	}
	/**
	 * Keeps a service that is already set, and otherwise creates the default one.
	 */
	private void initFingerPrintService()
	{
		if(this.fingerPrintService==null)
			this.fingerPrintService=new FingerPrintServiceImpl();
	}
	private void initFingerPrintDAO()
	{
		SqlSession session = this.sqlSessionFactory.openSession();
		this.fingerPrintDAO = session.getMapper(FingerPrintDAO.class);
	}

	/**
	 * Parses mappings.xml from the classpath into a configuration whose environment uses the given
	 * data source with a managed transaction factory, which leaves commit and rollback to outside
	 * code. Skipped when a factory already exists.
	 */
	protected void initSqlSessionFactory()
    {
    	if(sqlSessionFactory == null) {
    		InputStream inputStream = null;
    		try {
	    		inputStream = getClass().getClassLoader().getResourceAsStream("com/talvaro/finger/db/mapping/mappings.xml");   
                Environment environment = new Environment("default", new ManagedTransactionFactory(), this.dataSource);
                
                                
		    	Reader reader = new InputStreamReader(inputStream);
		        XMLConfigBuilder parser = new XMLConfigBuilder(reader);
		        Configuration configuration = parser.getConfiguration();
                // The environment is attached before parsing; parse returns this same
                // configuration object, filled from the XML.
                configuration.setEnvironment(environment);
		        configuration = parser.parse();
		        
                sqlSessionFactory = new DefaultSqlSessionFactory(configuration);
    		}
            catch (Exception e) {
    			e.printStackTrace();
            	throw new FingerPrintException("Error while building ibatis SqlSessionFactory: " + e.getMessage());
            }
            finally{
	            // Closes the stream whether or not parsing succeeded; a close failure is only
	            // printed.
	            try {
					if(inputStream != null)
						inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
            }
    	}
    }
	
	@Override
	public List<FingerPrint> getFingerPrint() {
		return fingerPrintDAO.selectAllFingerPrint();
	}

	@Override
	public FingerPrint getFingerPrint(String id) {
		return fingerPrintDAO.selectFingerPrint(id);
	}

	@Override
	public List<FingerPrint> getFingerPrintByOwnerID(String ownerID) {
		return fingerPrintDAO.selectFingerPrintByOwner(ownerID);
	}

	@Override
	public FingerPrint getFingerPrintByOwnerID(String ownerID, byte fingerType) {
		return fingerPrintDAO.selectFingerPrintByOwnerAndType(ownerID, fingerType);
	}

	/**
	 * Runs inside the transaction template, so the exception for an existing owner and finger
	 * type, or a runtime failure of the insert, rolls the transaction back. The id and both dates
	 * are set on the caller's object before the insert.
	 */
	@Override
	public void addFingerPrint( final FingerPrint  fingerPrint){

        
        transactionTemplate.execute(new TransactionCallback<Object>() {
			public Object doInTransaction(TransactionStatus status) {
		        // Owner id and finger type together identify a record, so a second print of the
		        // same finger for one owner is refused.
		        FingerPrint exist=getFingerPrintByOwnerID(fingerPrint.getOwnerID(),fingerPrint.getFingerType());
				if(exist!=null)
					throw new FingerPrintException("需要增加指纹已经存在，所有者ID："+fingerPrint.getOwnerID()+",指纹类型："+fingerPrint.getFingerType());

				// Overwrites any id the caller set.
				fingerPrint.setId(dbIdGenerator.getNextId());
				// One Date instance for both fields, so creation and last update are equal on a
				// new record.
				Date date=new Date();
				fingerPrint.setCreateDate(date);
				fingerPrint.setLastUpdateDate(date);
				
				fingerPrintDAO.insertFingerPrint(fingerPrint);
				return null;
			}
        });
	}

	/**
	 * Finds the stored record by owner id and finger type, not by the argument's id, and throws if
	 * none exists. It copies the stored id onto the argument before updating, so the argument's
	 * own id is overwritten.
	 */
	@Override
	public void modifyFingerPrint(FingerPrint  fingerPrint){
		FingerPrint exist=getFingerPrintByOwnerID(fingerPrint.getOwnerID(),fingerPrint.getFingerType());
		if(exist==null)
			throw new FingerPrintException("需要修改指纹不存在，所有者ID："+fingerPrint.getOwnerID()+",指纹类型："+fingerPrint.getFingerType());
		
		fingerPrint.setId(exist.getId());
		fingerPrint.setLastUpdateDate(new Date());
		
		fingerPrintDAO.updateFingerPrint(fingerPrint);
	}


	/**
	 * Uses only the owner id and finger type of the argument; its id is ignored.
	 */
	@Override
	public void deleteFingerPrint(FingerPrint  fingerPrint) {
		deleteFingerPrint(fingerPrint.getOwnerID(),fingerPrint.getFingerType());
		
	}
	/**
	 * Resolves owner and finger type to the stored id first, and throws if nothing is stored.
	 */
	@Override
	public void deleteFingerPrint(String ownerID, byte fingerType) {
		FingerPrint exist=getFingerPrintByOwnerID(ownerID,fingerType);
		if(exist==null)
			throw new FingerPrintException("需要删除指纹不存在，所有者ID："+ownerID+",指纹类型："+fingerType);
		
		fingerPrintDAO.deleteFingerPrint(exist.getId());
		
	}

	@Override
	public FingerPrintService getFingerPrintService() {
		return this.fingerPrintService;
	}

	/**
	 * Returns false for an owner with no records. Otherwise it returns true at the first stored
	 * template that matches at the default security level; the probe goes in the service's first
	 * argument position and the stored template in the second.
	 */
	@Override
	public boolean matchFingerPrint(String ownerID, String content) {
		List<FingerPrint> fps=getFingerPrintByOwnerID(ownerID);
		if((fps==null)||(fps.isEmpty()))
			return false;
		for (Iterator<FingerPrint> iterator = fps.iterator(); iterator.hasNext();) {
			FingerPrint fp = iterator.next();
			if(fingerPrintService.match(content, fp.getContent()))
				return true;
			
		}
		
		return false;
	}

	/**
	 * Checks only that one finger's template, and returns false when it is not stored.
	 */
	@Override
	public boolean matchFingerPrint(String ownerID, byte fingerType,String content) {
		FingerPrint fp=getFingerPrintByOwnerID(ownerID,fingerType);
		if (fp==null)
			return false;
		else
			return fingerPrintService.match(content, fp.getContent());
	}

}
