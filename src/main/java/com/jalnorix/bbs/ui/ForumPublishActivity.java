/*
 * Lets the user write a new topic for one board: a title, text with an expression panel, a type
 * tag chosen from the types the user may post, and picked images. onCreate reads the board id and
 * a serialized UserStatu, then finds the views, attaches the listeners built in field initializers
 * and fills the initial state. Picked photos come back through the shared cache key photos_return
 * and are appended to the image grid. checkInput validates the form; uploadImages sends local
 * paths for the board and publishPost submits the topic with numeric image ids, showing a loading
 * dialog for each step.
 */
package com.jalnorix.bbs.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.R;
import com.jalnorix.bbs.db.entity.ImageInfo;
import com.jalnorix.bbs.db.entity.PostType;
import com.jalnorix.bbs.db.entity.UserStatu;
import com.jalnorix.bbs.http.api.AttachmentRequest;
import com.jalnorix.bbs.http.api.TopicApi;
import com.jalnorix.bbs.http.callback.ResultCallback;
import com.jalnorix.bbs.ui.adapter.PublishImageAdapter;
import com.jalnorix.bbs.util.AppConfig;
import com.jalnorix.bbs.widget.ExpressionLayout;
import com.jalnorix.bbs.widget.LoadingDialog;
import com.jalnorix.bbs.widget.MyHeaderLayout;
import com.jalnorix.lib.util.CacheUtils;
import com.jalnorix.lib.util.StringUtils;
import com.jalnorix.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ForumPublishActivity extends BaseActivity {
	private final String logTag = "ForumPublishActivity";
	/**
	 * Request code compared in onActivityResult to recognise the return from the photo picker.
	 */
	public final int requestPickPhotos = 11113;

	EditText contentEdit;
	EditText titleEdit;
	/** 提交按钮 */
	private Button submitButton;
	/** 头部信息 */
	private MyHeaderLayout headerLayout;

	GridView imageGrid;
	TextView typeView;
	/** 标签 */
	List<PostType> postTypes;
	PublishImageAdapter imageAdapter;
	/**
	 * Collects picks across visits to the picker, since each return appends to this list.
	 */
	List<ImageInfo> selectedImages = new ArrayList<ImageInfo>();

	private UserStatu userStatus;
	/** 板块ID */
	private String boardId;
	/** 表情组件 */
	ExpressionLayout expressionLayout;
	/** 表情按钮 */
	ImageView expressionButton;

	boolean isPosting = false;
	String[] selectedImagePaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish);
		boardId = getIntent().getStringExtra("id");
		userStatus = (UserStatu) getIntent().getExtras().getSerializable("data");
		findViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == requestPickPhotos) {
			// Read from the cache key where the gallery stores its ordered selection; each photo's
			// path becomes the thumbnail URL of a new ImageInfo.
			LinkedList<Photo> photos = (LinkedList<Photo>) CacheUtils.get("photos_return");
			if (photos != null && photos.size() > 0) {
				ToastUtil.log("选择有：" + photos.size() + "张图片！");
				for (int i = 0; i < photos.size(); i++) {
					ImageInfo image = new ImageInfo();
					image.ThumbnailUrl = photos.get(i).path;
					selectedImages.add(image);
				}
				imageAdapter.setImages(selectedImages);
				imageAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// AppConfig.maxUploadCount is a shared global that the gallery uses as its default limit,
		// so it is set back to 8 when this screen goes away.
		AppConfig.maxUploadCount = 8;
		ToastUtil.clear();
	}

	/** 选择板块 */
	private View.OnClickListener typeClickListener = new TypeClickListener(this);
	/**
	 * Field initializers run before onCreate, so each of these listeners holds this activity from
	 * construction.
	 */
	private View.OnClickListener backClickListener = new BackClickListener(this);
	/** 提交 */
	private View.OnClickListener submitClickListener = new SubmitClickListener(this);
	private ResultCallback publishCallback = new PublishResultCallback(this);
	private AdapterView.OnItemClickListener imageItemClickListener = new ImageItemClickListener(this);

	private View.OnClickListener expressionClickListener = new ExpressionClickListener(this);
	private View.OnFocusChangeListener contentFocusListener = new ContentFocusListener(this);
	private View.OnClickListener contentClickListener = new ContentClickListener(this);

	/** 查找关联组件 */
	private void findViews() {
		contentEdit = (EditText) findViewById(R.id.et_publish_content);
		titleEdit = (EditText) findViewById(R.id.et_publish_title);
		submitButton = (Button) findViewById(R.id.btn_publish_submit);
		headerLayout = (MyHeaderLayout) findViewById(R.id.myheader);
		imageGrid = (GridView) findViewById(R.id.gv_publish_images);
		typeView = (TextView) findViewById(R.id.tv_publish_type);
		expressionLayout = (ExpressionLayout) findViewById(R.id.myexpression);
		expressionButton = (ImageView) findViewById(R.id.img_expression);
	}

	/** 绑定监听事件 */
	private void bindListeners() {
		// 返回事件
		headerLayout.setBtnBackOnClickListener(backClickListener);
		// 提交
		submitButton.setOnClickListener(submitClickListener);

		// 选择图片
		imageGrid.setOnItemClickListener(imageItemClickListener);

		typeView.setOnClickListener(typeClickListener);

		contentEdit.setOnFocusChangeListener(contentFocusListener);

		expressionButton.setOnClickListener(expressionClickListener);
		contentEdit.setOnClickListener(contentClickListener);
	}

	private void initData() {
		// 初始化表情
		expressionLayout.setInputEditText(contentEdit);
		// The expression button is hidden, so the panel cannot be opened from it here.
		expressionButton.setVisibility(View.GONE);

		// 板块类型
		if (userStatus == null)
			userStatus = new UserStatu();
		// When TypesCanPost is null or empty, the type tag becomes -1, which checkInput rejects.
		postTypes = userStatus.TypesCanPost;
		if (postTypes != null && postTypes.size() > 0) {
			typeView.setText(postTypes.get(0).Name);
			// The type view's tag holds the index of the chosen type in postTypes, with the first
			// type as the default.
			typeView.setTag(0);
		} else {
			typeView.setTag(-1);
		}

		headerLayout.setTitleText("发帖");
		headerLayout.hideUserLayout();
		headerLayout.hideSearch();

		// The adapter starts with no images; onActivityResult supplies them later.
		imageAdapter = new PublishImageAdapter(this, null);
		imageGrid.setAdapter(imageAdapter);
	}// initData

	 /*------通用方法-----*/
	/** 上传图片 */
	void uploadImages(String[] imagepaths) {
		LoadingDialog.show(context, "正在上传图片...");
		AttachmentRequest service = new AttachmentRequest(context);
		service.uploadImages(boardId, imagepaths, new UploadResultCallback(this));
	}

	/** 发布帖子 */
	void publishPost(int[] images) {
		LoadingDialog.show(context, "发布中");
		String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		// Relies on checkInput having passed, so the tag is a valid index rather than -1; the type
		// id is sent as a string.
		int position = Integer.parseInt(typeView.getTag().toString());
		PostType tag = postTypes.get(position);

		ToastUtil.log(logTag, "title:" + title + "\ncontent:" + content + "\n选择：" + tag.Name + "\n图片：" + (images == null ? 0 : images.length) + "张");
		TopicApi service = new TopicApi(context);
		service.publishTopic(boardId, tag.Id + "", title, content, images, publishCallback);
	}

	/**
	 * The checks run in order and only the first failure is shown: empty title, no postable type,
	 * title under 5 characters, then neither content nor images. A 4-character title with a valid
	 * type, for example, gets the too-short message and returns false.
	 */
	final boolean checkInput(String title, String content) {
		if (StringUtils.isEmpty(title)) {
			ToastUtil.showToast(context, "请输入标题");
		} else if (Integer.parseInt(typeView.getTag().toString()) == -1) {
			ToastUtil.showToast(context, "您没有权限在此板块发帖");
		} else if (title.length() < 5) {
			ToastUtil.showToast(context, "标题太短，不要少于5个字");
		} else if (StringUtils.isEmpty(content) && selectedImagePaths.length == 0) {
			ToastUtil.showToast(context, "请输入内容或添加图片");
		} else {
			return true;
		}
		return false;
	}
}
