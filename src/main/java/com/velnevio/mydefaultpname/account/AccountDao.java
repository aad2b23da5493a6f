package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.database.dao.base.BaseDao;
import com.j256.ormlite.dao.Dao;

/** Handles updating the stored values for the account details
 * @see BaseDao
 *
 */
public final class AccountDao extends BaseDao<AccountDetails, Integer> {

    /** A reference to the dao that handles most of the querying business */
    private Dao<AccountDetails, Integer> dao = null;

    /** Basic constructor for the dao to handle the account details interactions.
     *  @param context The base context that is trying to get a reference to this dao
     *  @see BaseDao#BaseDao(Context)
     */
    public AccountDao(Context context) {
        super(context);
        // The ORMLite dao for AccountDetails is looked up once here and handed out by getDao, so
        // every BaseDao query made through this object uses it.
        dao = getHelper().getDaoFor(AccountDetails.class);
    }

    /* (non-Javadoc)
     * @see com.velnevio.mydefaultpname.database.dao.base.BaseDao#getIdColumnName()
     */
    @Override
    protected final String getIdColumnName() {
        // Name of the key column that BaseDao uses when it looks records up by id.
        return "id";
    }

    /* (non-Javadoc)
     * @see com.velnevio.mydefaultpname.database.dao.base.BaseDao#getDao()
     */
    @Override
    protected final Dao getDao() {
        return dao;
    }
}
