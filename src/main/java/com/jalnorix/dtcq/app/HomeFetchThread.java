/*
 * Worker thread whose run calls the loader's load, so that call stays off the thread that starts
 * it.
 */
package com.jalnorix.dtcq.app;

class HomeFetchThread extends Thread
{
	final HomeActivity homeActivity;
	final com.liux.app.data.DataLoader loader;

	HomeFetchThread(HomeActivity homeActivity, com.liux.app.data.DataLoader loader)
	{
		this.homeActivity = homeActivity;
		this.loader = loader;
	}

	public void run()
	{
		loader.load();
	}
}
